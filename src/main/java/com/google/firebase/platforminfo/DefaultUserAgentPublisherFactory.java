/*
 * Stateless singleton factory: it takes every LibraryVersion in the container's set and pairs it
 * with the shared GlobalLibraryVersionRegistrar to create a DefaultUserAgentPublisher.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentFactory;

final class DefaultUserAgentPublisherFactory implements ComponentFactory {
    private static final DefaultUserAgentPublisherFactory instance = new DefaultUserAgentPublisherFactory();

    /**
     * The private constructor leaves getInstance's object as the only one.
     */
    private DefaultUserAgentPublisherFactory() {
    }

    public static ComponentFactory getInstance() {
        return instance;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
    }
}
