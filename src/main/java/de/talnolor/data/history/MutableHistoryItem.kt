/*
 * History entry whose favorite flag and recency timestamp can be changed in place, through the
 * properties or through chainable setters.
 */
package de.talnolor.data.history

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
open class MutableHistoryItem<T>(key: String, data: T)
    : HistoryItem<T> {

    final override var isFavorite = false
        /**
         * The JVM name keeps this setter from clashing with the chainable setFavorite;
         * mruTimestamp does the same.
         */
        @JvmName("assignFavorite") set
    final override var mruTimestamp = 0L
        @JvmName("assignMruTimestamp") set

    override val key: String = key
    override val data: T = data

    fun setFavorite(favorite: Boolean) = apply {
        this.isFavorite = favorite
    }

    fun setMruTimestamp(mruTimestamp: Long) = apply {
        this.mruTimestamp = mruTimestamp
    }
}
