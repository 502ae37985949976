/*
 * Turns a nullable Android Drawable into a Compose Painter and remembers one per drawable
 * instance. Null gives an empty painter, and a plain color drawable becomes a color painter. Any
 * other drawable is mutated before wrapping, so state changes made through the painter stay off
 * other users of the same drawable resource.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.EmptyPainter

/**
 * Lazy init without synchronization, so concurrent first access could create more than one
 * handler.
 */
private val MAIN_HANDLER by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

@Composable
fun rememberDrawablePainter(drawable: Drawable?): Painter = remember(drawable) {
    when (drawable) {
        null -> EmptyPainter
        is ColorDrawable -> ColorPainter(Color(drawable.color))
        else -> DrawablePainter(drawable.mutate())
    }
}

private fun Drawable.getIntrinsicSize() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
    // Only return a finite size if the drawable has an intrinsic size
    Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
} else {
    Size.Unspecified
}
