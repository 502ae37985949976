package de.talnolor.data.history

import app.core.RequestParams

/**
 * Wrapper around a history item that exposes the wrapped item's key without
 * surrounding whitespace.
 */
class NearbyFavoriteItem(
    private val item: HistoryItem<out RequestParams>,
) : HistoryItem<RequestParams> {
    override val data: RequestParams
        get() = item.data

    /**
     * Trimmed on every read, so a stored key " abc " is reported as "abc". The other members pass
     * through unchanged.
     */
    override val key: String
        get() = item.key.trim()

    override val mruTimestamp: Long
        get() = item.mruTimestamp

    override val isFavorite: Boolean
        get() = item.isFavorite
}
