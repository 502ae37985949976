package app.core

import android.view.MotionEvent
import kotlin.jvm.functions.Function2

class DragStartTouchListener(private val dragHelper: ViaListAdapter) :
    Function2<ViaViewHolder, MotionEvent, Boolean> {

    override fun invoke(holder: ViaViewHolder, event: MotionEvent): Boolean {

        val action = event.actionMasked

        // Press sets the dragging flag and starts a drag; other actions do nothing.
        // The result is always false.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                dragHelper.isDragging = true
                dragHelper.touchHelper.startDrag(holder)
            }
        }
        return false
    }
}
