package app.core

/**
 * Installs a screen's back interceptor once it is attached: its back callback joins the activity's dispatcher
 * and is on while the screen is resumed.
 */
class InterceptedRunnable(private val fragment: ScreenFragment, private val interceptor: ScreenFragment.BackInterceptor) : Runnable {
    override fun run() {
        val callback = fragment.backPressCallback
        callback.interceptor = interceptor
        callback.remove()
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)
        callback.isEnabled = fragment.isResumed
    }
}
