/*
 * Passes a Boolean from observed LiveData to the owning fragment, expanding its regions section on
 * true and collapsing it on false or null.
 */
package app.core;

import androidx.lifecycle.Observer;

public final class BooleanChangeObserver implements Observer {
    public final SubscriptionsFragment owner;

    public BooleanChangeObserver(SubscriptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        SubscriptionsFragment subscriptionsFragment = owner;
        subscriptionsFragment.setSectionExpanded(Boolean.TRUE == bool, subscriptionsFragment.regionsSection);
    }
}
