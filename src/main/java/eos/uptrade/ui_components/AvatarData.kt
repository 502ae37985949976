/*
 * Sealed set of avatar content choices: a drawable resource id or a nullable drawable, each as
 * image or icon, or an initials text string.
 */
package eos.uptrade.ui_components

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

sealed class AvatarData {
    data class ImageRes(@DrawableRes val imageRes: Int) : AvatarData()

    data class Image(
        val image: Drawable?,
    ) : AvatarData()

    data class IconRes(@DrawableRes val iconRes: Int) : AvatarData()

    data class Icon(
        val icon: Drawable?
    ) : AvatarData()

    data class Initials(
        val text: String
    ) : AvatarData()
}
