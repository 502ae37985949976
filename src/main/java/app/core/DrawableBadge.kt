/*
 * Wraps a drawable with an enabled flag and a count as an ImageResult whose equality and hash
 * cover all three fields, so two badges match only when every field matches.
 */
package app.core

import android.graphics.drawable.Drawable

internal class DrawableBadge(
    val drawable: Drawable,
    val enabled: Boolean,
    val count: Int
) : ImageResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableBadge &&
            drawable == other.drawable &&
            enabled == other.enabled &&
            count == other.count
    }

    override fun hashCode(): Int {
        // The same three fields feed equals, which keeps equal badges hashing equally.
        var result = drawable.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + count.hashCode()
        return result
    }
}
