package app.core

import androidx.fragment.app.FragmentActivity
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Missing class, written from its caller: run as a coroutine block, it reconstructs the trip of a
 * reconstruction key on the journey planner and shows its details.
 */
class ConnectionDetailsCoroutine(
    private val reconstructionKey: String,
    private val activity: FragmentActivity,
    private val navigation: ViewNavigation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val connection = withContext(Dispatchers.IO) {
            HciConnectionDataSource(activity).reconstructConnection(RequestParams3.fromReconstructionKey(reconstructionKey))
        }.getOrNull() ?: return
        navigation.show(ConnectionDetailsScreen().apply { this.connection = connection }, 7)
    }
}
