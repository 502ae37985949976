package app.core

import android.content.Context
import androidx.annotation.WorkerThread
import de.talnolor.data.Connection
import kotlinx.coroutines.runBlocking

/** Loads the connection a request stands for: a request with a time whose start or destination is still open. */
class ConnectionLoader {
    companion object {
        /** The connection of [params], reconstructed by the journey planner; a failure is thrown. */
        @JvmStatic
        @WorkerThread
        fun load(context: Context, params: RequestParams3): Connection =
            runBlocking { HciConnectionDataSource(context).reconstructConnection(params).getOrThrow() }
    }
}
