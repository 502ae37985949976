/*
 * Deferred action of type 1 that, when executed, passes its stored Bundle to onCreate of the
 * owner's delegate.
 */
package app.core;

import android.os.Bundle;

public final class BundleAction implements PendingAction {
    public final ActivityOwner owner;
    public final Bundle bundle;

    public BundleAction(ActivityOwner activityOwner, Bundle bundle) {
        this.owner = activityOwner;
        this.bundle = bundle;
    }

    @Override // app.core.PendingAction
    public final int getType() {
        // Fixed type code that identifies this kind of action; it is the same for every instance.
        return 1;
    }

    @Override // app.core.PendingAction
    public final void execute() {
        this.owner.delegate.onCreate(this.bundle);
    }
}
