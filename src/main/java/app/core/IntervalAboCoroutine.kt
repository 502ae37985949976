package app.core

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.IntervalPushAbo
import kotlinx.coroutines.CoroutineScope

/** Searches the connections of the interval [abo] (the pending request of [actions]) on [navigation]. */
class IntervalAboCoroutine(
    val actions: PushAboActions,
    val activity: FragmentActivity,
    val abo: IntervalPushAbo,
    val navigation: StackNavigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        actions.startNavigation(activity, navigation)
    }
}
