package app.core

import android.view.View

// kind 0 runs the given runnable, any other kind forwards the click to the screen's view model
class RunnableClickListener2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind and target type must match. A mismatch throws ClassCastException on click,
                // not at construction.
                val runnable = target as Runnable
                runnable.run()
            }
            else -> {
                val host = target as ActionScreen
                host.viewModel().onActionClick()
            }
        }
    }
}
