/*
 * Dispatches on kind to one of three actions on target. 0 calls a static helper on a query
 * interceptor database, 1 refreshes a map component, and any other value refreshes a push center
 * fragment. target must have the type that the chosen branch casts to.
 */
package app.core;

import android.content.Context;

import androidx.room.QueryInterceptorDatabase;

import de.talnolor.haconmap.component.HaconMapComponent;

public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable8(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                QueryInterceptorDatabase.b((QueryInterceptorDatabase) obj);
                break;
            case 1:
                HaconMapComponent.refreshMap((HaconMapComponent) obj);
                break;
            default:
                PushCenterMainFragment pushCenterMainFragment = (PushCenterMainFragment) obj;
                int i2 = PushCenterMainFragment.DEFAULT_INDEX;
                MenuAction refreshAction = pushCenterMainFragment.refreshAction;
                if (refreshAction != null) {
                    // The refresh action may be absent. When it exists, it is disabled before the
                    // view model refresh starts.
                    refreshAction.setEnabled(false);
                }
                PushAboService2 pushAboService2 = pushCenterMainFragment.viewModel;
                Context context = pushCenterMainFragment.requireContext();
                pushAboService2.refresh(context);
                break;
        }
    }
}
