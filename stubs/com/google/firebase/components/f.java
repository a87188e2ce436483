// Stand-in for Firebase's ComponentContainer (obfuscated as f): d(type) = setOf, all instances of a type.
package com.google.firebase.components;

import java.util.Set;

public interface f {
    <T> Set<T> d(Class<T> type);
}
