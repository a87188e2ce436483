package com.google.firebase.d;

public class f {
    public static com.google.firebase.components.e_2<?> a(String libraryName, String version) {
        return com.google.firebase.components.e_2.a(e_2.a(libraryName, version), e_2.class);
    }
}
