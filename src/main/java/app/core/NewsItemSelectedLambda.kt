/*
 * Handles a selected feed item by logging a tracking event, then showing an item screen built from
 * the owner's title and that item.
 */
package app.core

import de.talnolor.data.rss.RssItem
import de.talnolor.tracking.Webbug

import kotlin.jvm.internal.Lambda

class NewsItemSelectedLambda(val owner: NewsFeedDetailsScreen) :
    Lambda<Unit>(1), Function1<RssItem, Unit> {
    override fun invoke(item: RssItem) {
        Webbug.trackEvent("newsfeed-details-item-selected")
        val navigation: ViewNavigationProvider = FragmentNavigation.from(owner)
        val title = owner.title
        navigation.show(NewsItemScreen.create(title, item), 7)
    }
}
