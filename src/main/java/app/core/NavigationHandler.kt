package app.core

import androidx.fragment.app.FragmentActivity

/**
 * A [ShowStackInterceptor] that looks at the screen shown before the stack changes.
 */
interface NavigationHandler : ShowStackInterceptor {
    fun handleScreenNavigation(activity: FragmentActivity, screenNavigation: ViewNavigationProvider, stack: ActiveFragment): Boolean

    override fun intercept(activity: FragmentActivity, navigator: ViewNavigation, stack: ActiveFragment): Boolean =
        handleScreenNavigation(activity, navigator, stack)
}
