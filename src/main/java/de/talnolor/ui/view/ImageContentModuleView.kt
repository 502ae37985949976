/*
 * Shows an OnlineImageView filled from the location's "IMAGE_LINK" content style property, and
 * hides the whole module when that property is absent.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import de.talnolor.data.Location
import de.talnolor.utils.ViewUtils
import app.core.ContentModule
import app.core.getContentStyleProperty

class ImageContentModuleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), ContentModule {

    val imageView = OnlineImageView(context).also { addView(it) }

    /**
     * Returns whether the module ended up visible, so the caller learns whether this location had
     * an image link.
     */
    override fun bindLocation(location: Location): Boolean {
        val imageLink = getContentStyleProperty(location, "IMAGE_LINK")
        imageView.setImageUrl(imageLink)
        ViewUtils.setVisible(this, imageLink != null)
        return visibility == VISIBLE
    }

}
