package app.core

import android.animation.AnimatorSet

/**
 * The state of the input sheet over an expandable map: 1 shows the input (the map is collapsed),
 * 2 hides it (the map is expanded). Moving to a state plays the matching animators (out: the views
 * make room for the map, in: they come back) and tells the sheet-state listeners.
 */
class MapInputLayoutController {
    /** Gets the drags of the map: state 2 while the map is expanded, 1 otherwise. */
    fun interface InputListener {
        fun onMapDragged(dx: Float, dy: Float, state: Int)
    }

    fun interface SheetStateListener {
        fun onSheetStateChanged(sheetState: Int)
    }

    var sheetState = 1
        private set
    val inputListeners: MutableList<InputListener> = ArrayList()
    val sheetStateListeners: MutableList<SheetStateListener> = ArrayList()
    val outAnimators: MutableList<AnimatorProvider> = ArrayList()
    val inAnimators: MutableList<AnimatorProvider> = ArrayList()

    /** Moves to the state; a state it is already in changes nothing. */
    fun setState(state: Int) {
        if (state == sheetState) return
        sheetState = state
        val animators = if (state == 2) outAnimators else inAnimators
        AnimatorSet().apply { playTogether(animators.map { it.createAnimator() }) }.start()
        sheetStateListeners.toList().forEach { it.onSheetStateChanged(state) }
    }

    fun onMapDragged(dx: Float, dy: Float) {
        inputListeners.toList().forEach { it.onMapDragged(dx, dy, sheetState) }
    }
}
