package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the connection of a connection push [abo] on its next travel day, as the journey planner gives it now. */
class AlternativesLoader(val context: Context, val abo: ConnectionPushAbo) {
    private var job: Job? = null

    /** Hears the loaded connection and the request it was loaded with, on the main thread. */
    interface Callback {
        fun onConnectionLoaded(connection: Connection, requestParams: AboParams)
        fun onLoadFailed()
    }

    fun load(callback: Callback) {
        job = CoroutineScope(Dispatchers.Main).launch {
            val params = AboParams(abo.reqParams)
            params.reconstructionKey = abo.connection.reconstructionKey
            params.setRequestDate(PushAboActions(abo, null).computeNextDeparture(), false)
            val connection = try {
                withContext(Dispatchers.IO) { ConnectionLoader.load(context, params) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback.onLoadFailed()
                return@launch
            }
            callback.onConnectionLoaded(connection, params)
        }
    }

    /** Stops a running load; its callback hears nothing more. */
    fun cancel() {
        job?.cancel()
    }
}

/**
 * Opens the connection of the abo of [actions] with [loader]: a cancelable message shows while it
 * loads, then the connection's details open on [navigation] (or a failure toast shows).
 */
fun connectionAbo(activity: FragmentActivity, navigation: StackNavigator, loader: AlternativesLoader, actions: PushAboActions) {
    PushAboActions.showMessageDialog(actions, activity, activity.getString(R.string.haf_push_load_connection)) { loader.cancel() }
    loader.load(actions.AboResultHandler(activity, navigation))
}
