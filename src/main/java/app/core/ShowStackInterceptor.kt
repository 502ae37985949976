package app.core

import androidx.fragment.app.FragmentActivity

/**
 * Asked before a stack is shown; returning true means it handled the request and the stack is not shown.
 */
fun interface ShowStackInterceptor {
    fun intercept(activity: FragmentActivity, navigator: ViewNavigation, stack: ActiveFragment): Boolean
}
