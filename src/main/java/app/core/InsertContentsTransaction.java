/*
 * Inserts a list of entitlement contents through the repository's insertion adapter. It is a
 * function that takes a Continuation and returns Unit, so it can be passed where a suspending
 * block is expected.
 */
package app.core;

import de.talnolor.data.ticketing.EntitlementContent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Writes content rows (run by Room inside one transaction).
 */
public final class InsertContentsTransaction implements Function1<Continuation<? super Unit>, Object> {
    public final EntitlementsRepository repository;
    public final List<EntitlementContent> contents;

    @SuppressWarnings("unchecked")
    public InsertContentsTransaction(EntitlementsRepository repository, List<?> contents) {
        this.repository = repository;
        this.contents = (List<EntitlementContent>) contents;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // The insert runs synchronously, and the function returns without suspending.
        repository.contentInsertionAdapter.insert(contents);
        return Unit.INSTANCE;
    }
}
