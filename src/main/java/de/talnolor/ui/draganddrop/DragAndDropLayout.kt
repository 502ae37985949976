/*
 * Makes location views in this layout draggable and turns the start and target inputs into drop
 * targets. Each added child triggers a posted walk of the whole subtree that attaches the
 * long-click and drag listeners. A drop computes the new start/target pair from both inputs'
 * tagged locations and hands it to the listener. Dropping the location already held by the other
 * input swaps the two.
 */
package de.talnolor.ui.draganddrop

import android.content.ClipData
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.LocationsSelectedListener
import de.talnolor.android.R
import de.talnolor.data.Location

/**
 * Lets the user drag a location (a view tagged with R.id.tag_drag_and_drop, such as a history
 * entry or the other input) onto the start or target input; the listener then gets the new start
 * and target.
 */
class DragAndDropLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: LocationsSelectedListener? = null

    fun setDragAndDropEventListener(listener: LocationsSelectedListener?) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Posted, so the walk runs later on the UI thread. It starts from this layout, so every
        // added child rescans all views and sets their listeners again.
        post { attachDrag(this) }
    }

    private fun attachDrag(view: View) {
        // The inputs get a long-click listener even without a location tag. An untagged view then
        // returns false at press time, and no drag starts.
        if (view.getTag(R.id.tag_drag_and_drop) is Location || view.id == R.id.input_start || view.id == R.id.input_target) {
            view.setOnLongClickListener { v ->
                val location = v.getTag(R.id.tag_drag_and_drop) as? Location ?: return@setOnLongClickListener false
                // The location itself travels as local state for onDrag to read back. The clip
                // text holds only its name.
                v.startDragAndDrop(ClipData.newPlainText("location", location.name), DragShadowBuilder(v), location, 0)
            }
        }
        if (view.id == R.id.input_start || view.id == R.id.input_target) {
            view.setOnDragListener { target, event -> onDrag(target, event) }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) attachDrag(view.getChildAt(i))
    }

    private fun onDrag(target: View, event: DragEvent): Boolean {
        // Returning true for every other action, including drag start, keeps the input receiving
        // the drag until the drop arrives.
        if (event.action != DragEvent.ACTION_DROP) return true
        val dropped = event.localState as? Location ?: return false
        val start = findViewById<View>(R.id.input_start)?.getTag(R.id.tag_drag_and_drop) as? Location
        val destination = findViewById<View>(R.id.input_target)?.getTag(R.id.tag_drag_and_drop) as? Location
        if (target.id == R.id.input_start) {
            // Example: start A, target B. Dropping B on start gives (B, A); dropping C gives (C,
            // B).
            listener?.onLocationsSelected(dropped, if (dropped == destination) start else destination)
        } else {
            // Example: start A, target B. Dropping A on target gives (B, A); dropping C gives (A,
            // C).
            listener?.onLocationsSelected(if (dropped == start) destination else start, dropped)
        }
        return true
    }
}
