package app.core

/** An RSS feed subscription on the server: the feed's address and the subscription id. */
data class RssAbo(val rssAddress: String, val subscriptionId: String)
