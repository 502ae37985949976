package app.core

import de.talnolor.utils.AppUtils

/** Back on the line filter screen hides the keyboard of its input and leaves the screen. */
internal class LineFilterBackInterceptor(private val fragment: LineFilterFragment) : ScreenFragment.BackInterceptor {
    override fun run(): Boolean {
        fragment.context?.let { AppUtils.hideKeyboard(it, fragment.lineFilterInput) }
        return false
    }
}
