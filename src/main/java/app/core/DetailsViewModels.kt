package app.core

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.app.dataflow.createScopedViewModelProvider
import de.talnolor.app.dataflow.identityHashHex
import de.talnolor.data.Connection

/**
 * Missing class, written from its callers: the connection a connection details screen shows and
 * the request it came from. A screen opened from a trip overview shares the overview's scope.
 */
class DetailsViewModel : ViewModel() {
    val requestParams = MutableLiveData<RequestParams3?>()
    val connection = MutableLiveData<Connection?>()

    fun setData(params: RequestParams3?, connection: Connection?) {
        requestParams.value = params
        this.connection.value = connection
    }

    /** Shows a reloaded [connection] in place of the old one. */
    fun updateConnection(connection: Connection) {
        this.connection.value = connection
    }
}

/** Missing class, written from its callers: finds the [DetailsViewModel] of a details screen. */
object DetailsViewModels {
    @JvmStatic
    fun forScreen(activity: ComponentActivity, screen: Fragment): DetailsViewModel {
        val args = screen.arguments
        val key = args?.getString("de.talnolor.planner.overview.viewmodel_scope") ?: screen.identityHashHex()
        args?.putString("de.talnolor.planner.overview.viewmodel_scope", key)
        return createScopedViewModelProvider(activity, screen, key).get(DetailsViewModel::class.java)
    }
}
