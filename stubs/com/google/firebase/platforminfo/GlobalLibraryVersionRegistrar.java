// Stand-in for Firebase's GlobalLibraryVersionRegistrar: one shared set of library versions.
package com.google.firebase.platforminfo;

import java.util.HashSet;
import java.util.Set;

/**
 * This stub has no registerVersion, so nothing here adds to the set.
 */
public class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

    private final Set<LibraryVersion> versions = new HashSet<>();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        return versions;
    }
}
