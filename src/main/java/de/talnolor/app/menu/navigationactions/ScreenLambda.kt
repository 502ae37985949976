package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import app.core.ResultStatus

/**
 * Delays creating the screen until invoked, and calls createScreen again on each invocation.
 */
class ScreenLambda(private val action: StackNavigationAction, private val activity: FragmentActivity) : () -> ResultStatus.Ready.Loaded {
    override fun invoke(): ResultStatus.Ready.Loaded {
        return ResultStatus.Ready.Loaded(action.createScreen(activity))
    }
}
