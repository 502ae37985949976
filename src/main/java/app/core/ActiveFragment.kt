package app.core

import androidx.fragment.app.FragmentActivity

/**
 * A navigation entry that owns a screen stack: [populate] puts its first screen on the navigator.
 */
interface ActiveFragment {
    val tag: String

    fun populate(activity: FragmentActivity, screenNavigation: StackNavigator)
}
