package app.core

/**
 * The user's subscriptions as the server lists them: the push abos, the RSS feeds and the raw
 * answer they were read from (null when nothing was asked).
 */
class SubscriptionDetailsResult(val pushAbos: List<PushAbo>, val rssAbos: List<RssAbo>, val regionsAbos: ResultHolder?) {
    companion object {
        @JvmStatic
        fun empty(): SubscriptionDetailsResult = SubscriptionDetailsResult(emptyList(), emptyList(), null)
    }
}
