package de.talnolor.data.rss

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.RssImage

/**
 * One news channel (an RSS feed). The channel list comes from the server info; the feed itself
 * is read from [url]. [pushId] is the push subscription id when the channel is subscribed.
 */
@Entity(tableName = "channel")
data class RssChannel @JvmOverloads constructor(
    @PrimaryKey var id: String,
    var name: String,
    var url: String,
    var description: String? = null,
    var subscribable: Boolean = false,
    var automaticDisplay: Boolean = false,
    var link: String? = null,
    var publishDate: Long = 0L,
    @ColumnInfo(name = "order") var order: Int = 0,
    @Embedded var icon: RssImage? = null,
) {
    var pushId: String = ""

    val isSubscribed: Boolean get() = pushId.isNotEmpty()

    /** The channel's own icon, else the [fallback] drawable. */
    fun getIconDrawable(context: Context, @DrawableRes fallback: Int): Drawable? =
        icon?.createDrawable() ?: ContextCompat.getDrawable(context, fallback)
}
