/*
 * Fetches this user's subscription details and refreshes news push abos and RSS feeds, each only
 * when the server or local storage has some. Display objects are then updated when region abos are
 * present.
 */
package app.core

import de.talnolor.data.push.withPushDatabase
import de.talnolor.data.rss.FeedManager
import de.talnolor.notification.registration.PushRegistrationHandler

suspend fun PushSync.updateAbos(): Unit? {
    // This value is passed as the server url to every later call.
    val pushServerUrl = TalnolorSubscriptionRequest.getSubscriptionIds(context)
    val userId = PushRegistrationHandler.getInstance().getUserId(context)
    val subscriptionDetails = TalnolorSubscriptionRequest.getSubscriptionDetails(context, userId, pushServerUrl)
    val newsAbosList = subscriptionDetails.pushAbos
    val list = subscriptionDetails.rssAbos
    // without push abos on the server, only update when abos are stored locally
    if (newsAbosList.size > 0 || withPushDatabase { it.aboDao.hasAbos() }) {
        updateNewsAbo(pushServerUrl, newsAbosList)
    }
    if (list.size > 0 || FeedManager.instance.repository.hasSubscriptions()) {
        updateRssFeeds(pushServerUrl, list)
    }

    // With no region abos the function returns null and skips updateDisplayObjects, after the news
    // and RSS updates have already run.
    val regionsAbosList = subscriptionDetails.regionsAbos ?: return null
    updateDisplayObjects(newsAbosList, regionsAbosList)
    return Unit
}
