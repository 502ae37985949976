package app.core

import androidx.fragment.app.FragmentActivity

/**
 * Before the main activity has laid out its navigation (drawer, toolbar, content frame), a stack
 * cannot be shown: the request is taken over by [BaseNavigationActivity.navigateTo], which lays
 * it out and then shows the stack.
 */
class TransitionInterceptor : ShowStackInterceptor {
    override fun intercept(activity: FragmentActivity, navigator: ViewNavigation, stack: ActiveFragment): Boolean {
        if (activity !is BaseNavigationActivity || activity.contentSet) {
            return false
        }
        activity.navigateTo(stack)
        return true
    }
}
