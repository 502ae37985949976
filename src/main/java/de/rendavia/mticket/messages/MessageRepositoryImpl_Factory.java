/*
 * Hands MessageRepositoryImpl instances to the object graph. create wraps the DAO provider, and
 * get resolves a MessageDao and passes it to newInstance, the only place here that calls the
 * repository's constructor.
 */
package de.rendavia.mticket.messages;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new message repository on each get(), over the DAO the provider gives then.
 */
public final class MessageRepositoryImpl_Factory implements Factory<MessageRepositoryImpl> {
    private final Provider<MessageDao> messageDaoProvider;

    public MessageRepositoryImpl_Factory(Provider<MessageDao> messageDaoProvider) {
        this.messageDaoProvider = messageDaoProvider;
    }

    public static MessageRepositoryImpl_Factory create(Provider<MessageDao> messageDaoProvider) {
        return new MessageRepositoryImpl_Factory(messageDaoProvider);
    }

    /**
     * For code that already holds a DAO; no provider is involved.
     */
    public static MessageRepositoryImpl newInstance(MessageDao messageDao) {
        return new MessageRepositoryImpl(messageDao);
    }

    @Override
    public MessageRepositoryImpl get() {
        return newInstance(messageDaoProvider.get());
    }
}
