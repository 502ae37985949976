package app.core

import android.app.Activity
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.Connection

/**
 * The info box group screen of a connection: the connection with its request ([requestLiveData]),
 * the pair the screen shows ([connectionData]) and whether its tariffs are being reloaded.
 */
class TariffInfoboxViewModel : ViewModel() {
    val requestLiveData = MutableLiveData<Pair<Connection?, RequestParams3?>>()
    @JvmField
    val connectionData: LiveData<Pair<Connection?, RequestParams3?>> = requestLiveData
    @JvmField
    val loading = MutableLiveData(false)

    /**
     * Reloads the connection by its reconstruction key and takes over the new tariff data; the
     * screen then shows the connection again. A failed reload keeps the old tariffs.
     */
    suspend fun reloadTariffs(activity: Activity, connection: Connection, reqParams: RequestParams3?) {
        loading.value = true
        val reloaded = runCatching {
            HciConnectionDataSource(activity).reconstructConnection(RequestParams3.fromReconstructionKey(connection.reconstructionKey)).getOrNull()
        }.getOrNull()
        if (reloaded != null) {
            connection.updateTariff(reloaded.tariff)
            requestLiveData.value = Pair(connection, reqParams)
        }
        loading.value = false
    }
}
