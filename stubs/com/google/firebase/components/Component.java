// Stand-in for Firebase's Component: the provided type, its dependencies and its factory.
// builder(type) starts a Builder; intoSet(instance, type) is a component whose factory returns the given instance.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
    private final Class<T> type;
    private final Set<Dependency> dependencies;
    private final ComponentFactory factory;

    private Component(Class<T> type, Set<Dependency> dependencies, ComponentFactory factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    /**
     * Firebase marks an intoSet component as a set contribution; this stub builds a plain
     * component, the same as one from builder(type).
     */
    public static <T> Component<T> intoSet(T instance, Class<T> type) {
        return builder(type).factory(container -> instance).build();
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final Set<Dependency> dependencies = new HashSet<>();
        private ComponentFactory factory;

        private Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory factory) {
            this.factory = factory;
            return this;
        }

        /**
         * A null factory is accepted here, while Firebase's builder checks that a factory was set.
         */
        public Component<T> build() {
            return new Component<>(type, new HashSet<>(dependencies), factory);
        }
    }
}
