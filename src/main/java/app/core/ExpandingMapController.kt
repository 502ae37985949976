/*
 * Builds an expandable map screen for a fragment and wires its view model to the container view.
 * The steps are adding an animator pair to the quick selection list, installing a fresh gesture
 * detector and attaching one layout change listener. createMapScreen runs these steps in order and
 * keeps the model in mapViewModel. Calling it again replaces the gesture detector and the layout
 * listener but appends another animator pair.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.postValue
import de.talnolor.utils.ExtendedGestureDetector
import de.talnolor.utils.ViewUtils

class ExpandingMapController(
    val scope: ScreenFragment,
    val container: View,
    activity: FragmentActivity
) {
    val activity: ComponentActivity
    var visible = true
    var layoutListener: LayoutChangeListener? = null
    var mapViewModel: MapViewModel? = null

    fun registerAnimators(mapViewModel: MapViewModel) {
        val mapPaddingAnimator = MapPaddingAnimator(container, mapViewModel)
        val collapseAnimatorCreator = CollapseAnimatorCreator(container, mapViewModel)
        // Takes the current list, or a new one when the value is null, adds the pair and posts
        // that list back, so pairs pile up across calls.
        postValue(mapViewModel.quickSelectionGroupsState, mapViewModel.quickSelectionGroupsState
            .let {
                val list: MutableList<AnimatorPair> = it.value ?: ArrayList()
                list.add(AnimatorPair(mapPaddingAnimator, collapseAnimatorCreator))
                list
            })
    }

    fun registerGestureDetector(mapViewModel: MapViewModel) {
        val mapGestureListener = MapGestureListener(container, mapViewModel)
        postValue(mapViewModel.gestureDetector, null)
        val mapGestureDetector = ExtendedGestureDetector(container.context, mapGestureListener)
        postValue(mapViewModel.gestureDetector, mapGestureDetector)
    }

    fun addLayoutListener(mapViewModel: MapViewModel) {
        // The previous listener is removed first, so repeated calls leave exactly one listener on
        // the container.
        layoutListener?.let { container.removeOnLayoutChangeListener(it) }
        layoutListener = LayoutChangeListener(this, mapViewModel)
        container.addOnLayoutChangeListener(layoutListener)
    }

    fun createMapScreen(configurationKey: String) : MapScreenResult {
        val screen = ExpandableMapScreen()
        val args: Bundle = MapScreen.ScreenArguments.buildArgsWithDefaults(configurationKey, null, 30)
        args.putBoolean("de.talnolor.maps.screen.ARG_SHOW_MIN_CONTAINER", true)
        screen.arguments = args
        val model = MapViewModel.forScreen(
            activity,
            screen
        )
        mapViewModel = model

        registerAnimators(model)
        registerGestureDetector(model)
        // The screen is bound to the scope before the layout listener is attached to the
        // container.
        screen.disableTrm()
        screen.bindToScope(scope)
        addLayoutListener(model)
        return MapScreenResult(screen, model)
    }

    companion object {
        @JvmStatic
        fun getTaggedChildrenHeight(v: View): Int {
            // Sums the heights of the views that ViewUtils finds tagged with
            // tag_expanding_map_trans_part; a view that is not a ViewGroup yields 0.
            return (if (v is ViewGroup) ViewUtils.childsTaggedWith(
                v,
                R.id.tag_expanding_map_trans_part
            ) else ArrayList<View>()).map {
                it.height
            }.sum()
        }
    }

    init {
        this.activity = activity
    }
}
