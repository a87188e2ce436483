// Stand-in for Firebase's Dependency (obfuscated as q): b(type) = setOf, a dependency on every instance of a type.
package com.google.firebase.components;

public final class q {
    private final Class<?> type;

    private q(Class<?> type) {
        this.type = type;
    }

    public static q b(Class<?> type) {
        return new q(type);
    }
}
