// Stand-in for Firebase's GlobalLibraryVersionRegistrar (obfuscated as d_2): one shared set of library versions.
package com.google.firebase.d;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private final Set<e_2> versions = new HashSet<>();

    public static d_2 a() {
        return INSTANCE;
    }

    public Set<e_2> b() {
        return versions;
    }
}
