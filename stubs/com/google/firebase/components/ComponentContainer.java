// Stand-in for Firebase's ComponentContainer: setOf(type) gives all instances of a type.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
    <T> Set<T> setOf(Class<T> type);
}
