/*
 * Room runs this as the body of a suspend transaction. It deletes the entitlement's meta row by
 * its id, then its content rows through a one-element id list, and returns Unit without
 * suspending.
 */
package app.core;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Deletes an entitlement's meta row and content row (run by Room inside one transaction).
 */
public final class DeleteByIdTransaction implements Function1<Continuation<? super Unit>, Object> {
    public final EntitlementsRepository repository;
    public final String id;

    public DeleteByIdTransaction(EntitlementsRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // Both deletes run synchronously on the calling thread, and the continuation is never
        // used. Each callable also opens its own transaction, which nests inside Room's.
        new DeleteStatementCallable(repository, id).call();
        new DeleteContentsCallable(repository, Collections.singletonList(id)).call();
        return Unit.INSTANCE;
    }
}
