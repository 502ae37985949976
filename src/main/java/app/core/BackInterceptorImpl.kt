package app.core

import de.talnolor.utils.AppUtils

/**
 * The back key on the location search: the keyboard is hidden and the screen closes as usual; the
 * caller gets no result.
 */
class BackInterceptorImpl(private val fragment: LocationSearchFragment) : ScreenFragment.BackInterceptor {
    override fun run(): Boolean {
        AppUtils.hideKeyboard(fragment.requireContext(), fragment.contentView)
        return false
    }
}
