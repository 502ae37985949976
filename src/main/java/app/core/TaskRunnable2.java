/*
 * Runnable whose kind chooses the action taken on its target. Kind 0 runs a deferred step on a
 * LocationFragment. Any other kind posts a TakeMeThereStore's current items to its live data.
 */
package app.core;

import de.rendavia.mticket.fragment.location.LocationFragment;

public final class TaskRunnable2 implements Runnable {

    public final int kind;

    public final Object target;

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                LocationFragment.runDeferred((LocationFragment) obj);
                return;
            default:
                TakeMeThereStore store = (TakeMeThereStore) obj;
                store.itemsLiveData.postValue(store.getItems());
                return;
        }
    }
}
