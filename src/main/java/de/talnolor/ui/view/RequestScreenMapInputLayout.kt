package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.core.AnimatorProvider
import app.core.MapInputLayoutController
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.events.MapClickEvent

/**
 * The input sheet of an expandable map under a request screen's input. Collapsing it expands the
 * map; a drag from its handle moves it: upwards collapses, downwards brings the input back. Taps
 * on the map go to the controller's input listeners.
 */
class RequestScreenMapInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val controller = MapInputLayoutController()
    private var mapViewModel: MapViewModel? = null
    private var touchStartY = 0f
    private var observedOwner: LifecycleOwner? = null
    private var observedViewModel: MapViewModel? = null

    fun setMapViewModel(viewModel: MapViewModel) {
        mapViewModel = viewModel
        controller.sheetStateListeners.add(MapInputLayoutController.SheetStateListener { viewModel.setMapExpanded(it == 2) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = mapViewModel ?: return
        val owner = findViewTreeLifecycleOwner() ?: return
        if (owner === observedOwner && viewModel === observedViewModel) return
        observedOwner = owner
        observedViewModel = viewModel
        viewModel.mapExpanded.observe(owner) { expanded -> controller.setState(if (expanded == true) 2 else 1) }
        viewModel.geoEvent.observe(owner) { event -> if (event.peek() is MapClickEvent) controller.onMapDragged(0f, 0f) }
    }

    /** Hides the map's center marker (its crosshair), or shows it again. */
    fun setHideCenterMarker(hide: Boolean) {
        mapViewModel?.setCrosshairEnabled(!hide)
    }

    fun setDisableCenterMarker(disable: Boolean) = setHideCenterMarker(disable)

    fun collapse() = controller.setState(2)

    fun expand() = controller.setState(1)

    /** Adds views that move out of the map's way when it expands and back when it collapses. */
    fun addAnimators(out: AnimatorProvider, back: AnimatorProvider) {
        controller.outAnimators.add(out)
        controller.inAnimators.add(back)
    }

    /** A touch on the sheet's handle: a drag of more than a tenth of the height moves the sheet. */
    fun onTouchParentView(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touchStartY = event.rawY
            MotionEvent.ACTION_UP -> {
                val dy = event.rawY - touchStartY
                if (dy < -height / 10f) collapse() else if (dy > height / 10f) expand()
            }
        }
        return true
    }
}
