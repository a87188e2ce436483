// Stand-in for Firebase's LibraryVersion (obfuscated as e_2): a library name and its version.
package com.google.firebase.d;

public final class e_2 {
    private final String name;
    private final String version;

    private e_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static e_2 a(String name, String version) {
        return new e_2(name, version);
    }

    public String a() {
        return name;
    }

    public String b() {
        return version;
    }
}
