package de.talnolor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.lang.ref.WeakReference

/**
 * The route marks beside the start/via/target inputs: a dot for the departure (Ab), one for the
 * arrival (An) and one beside each via view, joined by a line.
 */
class AbAnIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x15, 0x65, 0xc0); strokeWidth = 4f }
    private var viaAnchors: List<View?> = emptyList()

    /** The via anchors now set, held weakly. */
    val viaAnchorViews: List<WeakReference<View?>> get() = viaAnchors.map { WeakReference(it) }

    /** The views (via descriptions) that get a dot of their own. */
    fun setViaAnchorViews(anchors: List<View?>) {
        viaAnchors = anchors
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val r = width / 4f
        canvas.drawLine(x, r, x, height - r, paint)
        canvas.drawCircle(x, r, r, paint)
        canvas.drawCircle(x, height - r, r, paint)
        val location = IntArray(2)
        val own = IntArray(2)
        getLocationInWindow(own)
        for (anchor in viaAnchors) {
            if (anchor == null || anchor.visibility != VISIBLE) continue
            anchor.getLocationInWindow(location)
            canvas.drawCircle(x, (location[1] - own[1] + anchor.height / 2).toFloat(), r / 2, paint)
        }
    }
}
