/*
 * Builds a user-agent string of name/version pairs. The versions injected as a set at construction
 * are formatted once, and each getUserAgent call appends whatever the global registrar holds at
 * that moment. component() declares the publisher to the Firebase component system, which needs
 * the set of LibraryVersion components and creates the publisher through
 * DefaultUserAgentPublisherFactory.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String libraryUserAgent;
    private final GlobalLibraryVersionRegistrar registrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
        this.libraryUserAgent = toUserAgent(libraryVersions);
        this.registrar = registrar;
    }

    public static com.google.firebase.components.Component<UserAgentPublisher> component() {
        com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(UserAgentPublisher.class);
        builder.add(Dependency.setOf(LibraryVersion.class));
        builder.factory(DefaultUserAgentPublisherFactory.getInstance());
        return builder.build();
    }

    @Override
    public String getUserAgent() {
        // With an empty registrar no trailing space is added.
        if (this.registrar.getRegisteredVersions().isEmpty()) {
            return this.libraryUserAgent;
        }
        // For example, lib/1.0 from the set and a registered app/2 give "lib/1.0 app/2".
        return this.libraryUserAgent + ' ' + toUserAgent(this.registrar.getRegisteredVersions());
    }

    private static String toUserAgent(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            sb.append(version.getLibraryName()).append('/').append(version.getVersion());
            // Spaces go only between pairs, so an empty set yields an empty string; the order is
            // the set's iteration order.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
