package app.core

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.IntervalPushAbo
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the interval [abo] (the pending request of [actions]) on [navigation]: the trip results of its next
 * departure, as the abo's overview (its pause switch shows).
 */
class IntervalAboCoroutine(
    val actions: PushAboActions,
    val activity: FragmentActivity,
    val abo: IntervalPushAbo,
    val navigation: StackNavigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        actions.refreshRequest()
        val request = actions.pendingRequest ?: abo.reqParams
        navigation.navigate(ConnectionOverviewFragment().apply {
            arguments = ConnectionOverviewFragment.OverviewArgs.createArguments(request, false, false, abo, false, true)
        }, Push, 7)
    }
}
