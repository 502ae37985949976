package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One page of the kids app's onboarding ([KidsOnboardingFragment]): it gives its view, the state
 * that tells whether the page is complete, and is released when the onboarding moves on.
 */
abstract class OnboardingTextViewModel(@JvmField val fragment: ScreenFragment) {
    val context: Context get() = fragment.requireContext()

    abstract fun createView(parent: ViewGroup): View?

    open fun getBinding(): LiveDataOwner? = null

    /** Called when the onboarding leaves the page; [onFinished] goes on. */
    open fun onReleased(onFinished: ReleaseCallback) = onFinished.run()
}

/** Goes on once a page of the onboarding is released. */
fun interface ReleaseCallback {
    fun run()
}

/** Goes on once a page ([TariffItem3]) has finished. */
fun interface CompletionAction {
    fun run()
}
