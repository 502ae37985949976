/*
 * Deletes meta rows by reusing DeleteContentsCallable aimed at the entitlementMeta table and its
 * id column, so both share the SQL building, binding and transaction handling.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the meta rows of the given entitlement ids.
 */
public final class DeleteMetasCallable implements Callable<Unit> {
    private final DeleteContentsCallable delete;

    public DeleteMetasCallable(EntitlementsRepository repository, List<?> ids) {
        this.delete = new DeleteContentsCallable(repository, ids, "entitlementMeta", "id");
    }

    @Override
    public final Unit call() {
        return delete.call();
    }
}
