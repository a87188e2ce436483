// Stand-in for Firebase's LibraryVersion: a library name and its version.
package com.google.firebase.platforminfo;

/**
 * Equality here is by identity, not by name and version as in Firebase.
 */
public final class LibraryVersion {
    private final String name;
    private final String version;

    private LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    public String getLibraryName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
