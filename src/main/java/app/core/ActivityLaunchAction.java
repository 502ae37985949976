/*
 * Defers a dispatch until execute runs, then hands the stored activity and both bundles to the
 * owner's delegate in that order; getState always reports 0.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityLaunchAction implements DeferredAction {
    public final ActivityOwner owner;
    public final Activity activity;
    public final Bundle firstBundle;
    public final Bundle secondBundle;

    public ActivityLaunchAction(DelegatingActivityOwner activityOwner, Activity activity, Bundle bundle, Bundle otherBundle) {
        this.owner = activityOwner;
        this.activity = activity;
        this.firstBundle = bundle;
        this.secondBundle = otherBundle;
    }

    @Override
    public final void execute() {
        // The delegate is read from the owner at execute time, not at construction, so whichever
        // delegate the owner holds then receives the call.
        this.owner.delegate.dispatch(this.activity, this.firstBundle, this.secondBundle);
    }

    @Override
    public final int getState() {
        return 0;
    }
}
