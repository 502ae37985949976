package de.talnolor.data.rss

/**
 * State of the last feed refresh.
 */
sealed class RssFeedState {
    object Loading : RssFeedState()
    object Loaded : RssFeedState()
    class Failed(val message: String?) : RssFeedState()
}
