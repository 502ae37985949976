/*
 * Waits for the feed manager to report a loaded state, then observes the repository's latest item
 * with the activity as lifecycle owner and hands updates to an item observer built from the
 * navigator and activity. Other feed states are ignored.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.talnolor.data.rss.RssFeedManager;
import de.talnolor.data.rss.RssFeedState;
import de.talnolor.data.rss.RssItem;

public final class RssEventObserver implements Observer<RssFeedState> {
    public final RssFeedManager feedManager;
    public final AppCompatActivity activity;
    public final RssNavigator navigator;

    public RssEventObserver(RssFeedManager rssFeedManager, AppCompatActivity appCompatActivity, RssNavigator rssNavigator) {
        this.feedManager = rssFeedManager;
        this.activity = appCompatActivity;
        this.navigator = rssNavigator;
    }

    @Override
    public final void onChanged(RssFeedState state) {
        if (state instanceof RssFeedState.Loaded) {
            // Each Loaded notification adds another observer to the item data; LiveData removes
            // them once the activity is destroyed.
            LiveData<RssItem> itemData = this.feedManager.feedRepository.getLatestItem();
            RssNavigator rssNavigator = this.navigator;
            AppCompatActivity appCompatActivity = this.activity;
            itemData.observe(appCompatActivity, new RssNavigator.ActivityObserver.ItemObserver(itemData, rssNavigator, appCompatActivity));
        }
    }
}
