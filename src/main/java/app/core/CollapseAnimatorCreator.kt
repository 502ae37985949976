package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel

/** Brings the view that [MapPaddingAnimator] moved up back to its place when the map collapses. */
class CollapseAnimatorCreator(private val view: View, private val mapViewModel: MapViewModel) : AnimatorProvider {
    override fun createAnimator(): Animator =
        ObjectAnimator.ofFloat(view, "translationY", view.translationY, 0f)
            .setDuration(view.resources.getInteger(R.integer.material_motion_duration_medium_1).toLong())
}
