package app.core;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Passes each changed list to the journey push section of the fragment.
 */
public final class ListLiveDataObserver implements Observer {
    public final SubscriptionsFragment fragment;

    public ListLiveDataObserver(SubscriptionsFragment subscriptionsFragment) {
        this.fragment = subscriptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The LiveData must emit a List; any other value fails the cast.
        List list = (List) obj;
        this.fragment.setSectionItems(this.fragment.journeyPushSection, list);
    }
}
