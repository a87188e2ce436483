// Stand-in for Firebase's UserAgentPublisher (obfuscated as g): a() = the user-agent string.
package com.google.firebase.d;

public interface g {
    String a();
}
