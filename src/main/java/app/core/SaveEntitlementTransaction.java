package app.core;

import de.talnolor.data.ticketing.Entitlement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Writes an entitlement's meta row and, when it has one, its content row (run by Room inside
 * one transaction).
 */
public final class SaveEntitlementTransaction implements Function1<Continuation<? super Unit>, Object> {
    public final EntitlementsRepository repository;
    public final Entitlement entitlement;

    public SaveEntitlementTransaction(EntitlementsRepository repository, Entitlement entitlement) {
        this.repository = repository;
        this.entitlement = entitlement;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        repository.metaInsertionAdapter.insert(entitlement.getMeta());
        if (entitlement.getContent() != null) {
            repository.contentInsertionAdapter.insert(entitlement.getContent());
        }
        return Unit.INSTANCE;
    }
}
