/*
 * Forwards each observed list to the fragment, replacing the items of its single-push section via
 * setSectionItems; the value is cast unchecked to List.
 */
package app.core;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public ListObserver(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SubscriptionsFragment subscriptionsFragment = this.fragment;
        subscriptionsFragment.setSectionItems(subscriptionsFragment.singlePushSection, (List) obj);
    }
}
