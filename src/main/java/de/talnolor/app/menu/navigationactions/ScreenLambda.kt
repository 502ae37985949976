/*
 * Turns a stack navigation action into a no-argument function that builds the action's screen for
 * the activity on each call and returns it as shown.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import app.core.ResultStatus

class ScreenLambda(private val action: StackNavigationAction, private val activity: FragmentActivity) : () -> ResultStatus.Shown {
    override fun invoke(): ResultStatus.Shown {
        return ResultStatus.Shown(action.createScreen(activity))
    }
}
