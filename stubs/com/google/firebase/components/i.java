// Stand-in for Firebase's ComponentFactory (obfuscated as i): a(container) creates the component's instance.
package com.google.firebase.components;

public interface i {
    Object a(f container);
}
