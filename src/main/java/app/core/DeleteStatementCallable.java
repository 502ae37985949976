package app.core;

import java.util.Collections;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the meta row of one entitlement.
 */
public final class DeleteStatementCallable implements Callable<Unit> {
    private final DeleteContentsCallable delete;

    public DeleteStatementCallable(EntitlementsRepository repository, String id) {
        this.delete = new DeleteContentsCallable(repository, Collections.singletonList(id), "entitlementMeta", "id");
    }

    @Override
    public final Unit call() {
        return delete.call();
    }
}
