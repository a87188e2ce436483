// Stand-in for Firebase's Dependency: setOf(type) is a dependency on every instance of a type.
package com.google.firebase.components;

public final class Dependency {
    private final Class<?> type;

    private Dependency(Class<?> type) {
        this.type = type;
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency(type);
    }
}
