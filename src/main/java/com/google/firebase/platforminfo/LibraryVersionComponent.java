/*
 * Wraps a library name and version as a set component, so it joins the LibraryVersion set that the
 * user-agent publisher reads.
 */
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public static com.google.firebase.components.Component<?> create(String libraryName, String version) {
        return com.google.firebase.components.Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }
}
