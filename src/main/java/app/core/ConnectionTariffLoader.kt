package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.Connection
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffList

/**
 * Missing class, written from its callers: the tariffs of [connection], as the trip search
 * delivered them, with the connection's tariff variants.
 */
class ConnectionTariffLoader(
    val connection: Connection,
    context: Context,
    lifecycleOwner: LifecycleOwner,
) : TariffLoader(context, lifecycleOwner) {

    override val tariffList: LiveData<TariffList?> =
        MutableLiveData(TariffBuilder.buildTariffList(context, connection.tariff, false, connection))

    override val tariffVariants: LiveData<List<TariffVariant>> =
        MutableLiveData(connection.tariff?.variantList.orEmpty())
}
