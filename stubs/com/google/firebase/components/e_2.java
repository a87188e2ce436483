// Stand-in for Firebase's Component (obfuscated as e_2): the provided type, its dependencies and its factory.
// a(type) starts a builder (a_2: a(q) adds a dependency, a(i) sets the factory, b() builds);
// a(instance, type) is a component whose factory returns the given instance.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

public final class e_2<T> {
    private final Class<T> type;
    private final Set<q> dependencies;
    private final i factory;

    private e_2(Class<T> type, Set<q> dependencies, i factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> a_2<T> a(Class<T> type) {
        return new a_2<>(type);
    }

    public static <T> e_2<T> a(T instance, Class<T> type) {
        return a(type).a(container -> instance).b();
    }

    public static final class a_2<T> {
        private final Class<T> type;
        private final Set<q> dependencies = new HashSet<>();
        private i factory;

        private a_2(Class<T> type) {
            this.type = type;
        }

        public a_2<T> a(q dependency) {
            dependencies.add(dependency);
            return this;
        }

        public a_2<T> a(i factory) {
            this.factory = factory;
            return this;
        }

        public e_2<T> b() {
            return new e_2<>(type, new HashSet<>(dependencies), factory);
        }
    }
}
