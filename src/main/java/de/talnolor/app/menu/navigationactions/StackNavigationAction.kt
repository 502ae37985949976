/*
 * Base for menu entries that each own a screen stack. execute brings the main activity forward
 * with an action and this entry's tag. populate puts this entry, wrapped in a ScreenLambda, at the
 * bottom of a StackNavigator, so subclasses only supply createScreen.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.core.ActiveFragment
import app.core.MenuActionFragment
import app.core.StackNavigator

abstract class StackNavigationAction(
    tag: String,
    title: Int,
    icon: Int,
    key: String? = null
) : DefaultNavigationAction(tag, title, icon, key), ActiveFragment {
    companion object {
        /**
         * The action and extra name are set on execute's intent. Being internal, they are visible
         * only within this module.
         */
        internal const val ACTION_SHOW_STACK = "ACTION_SHOW_STACK"
        internal const val EXTRA_STACK = "EXTRA_STACK"
        /**
         * View id that populate passes to changeView.
         */
        public const val BOTTOM_ID = "bottom"
    }

    override fun execute(activity: Activity) {
        // CLEAR_TOP brings an existing TalnolorApp instance forward and drops the activities above
        // it. The stack is picked by the tag extra.
        activity.startActivity(
            Intent().setClassName(activity, "de.talnolor.main.TalnolorApp")
                .setAction(ACTION_SHOW_STACK).putExtra(EXTRA_STACK, tag)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
        )
        // Zero for both animations suppresses the transition, in line with the NO_ANIMATION flag.
        activity.overridePendingTransition(0, 0)
    }

    /**
     * Non-null here, which is stricter than the nullable default in MoreScreenAction.
     */
    abstract fun createScreen(activity: FragmentActivity): MenuActionFragment

    override fun populate(activity: FragmentActivity, screenNavigation: StackNavigator) {
        screenNavigation.changeView(BOTTOM_ID) {
            // The label this@StackNavigationAction is needed because plain this inside the lambda
            // refers to its receiver.
            putMainIfAvailable(ScreenLambda(this@StackNavigationAction, activity))
        }
    }
}
