package app.core

import android.content.Context
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An image span showing a drawable resource, aligned to the text's baseline.
 */
class ResImageSpan(context: Context, @DrawableRes resId: Int) : ImageSpan(context, resId)
