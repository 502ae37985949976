/*
 * One Observer class that serves two fragments, chosen by type. Type 0 passes a loaded product
 * list to a DashboardFragment; any other type passes a Boolean to a PushHistoryFragment. If the
 * fragment does not match its type, the cast throws.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import de.rendavia.mticket.fragment.dashboard.DashboardFragment;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                ((DashboardFragment) fragment).onProductListLoaded((List) obj);
                return;
            default:
                PushHistoryFragment pushHistoryFragment = (PushHistoryFragment) fragment;
                // Identity comparison with Boolean.TRUE, so null gives false.
                boolean value = ((Boolean) obj) == Boolean.TRUE;
                // Posting to the content view runs the update later, through the view's message
                // queue, rather than inside onChanged.
                pushHistoryFragment.contentView.post(new PushHistoryStateRunnable(pushHistoryFragment, value));
                return;
        }
    }
}
