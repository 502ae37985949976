package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.TariffData
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffList

/**
 * Missing class, written from its callers: the tariffs of a location (its [tariff] data from the
 * location answer), with the variants the data offers.
 */
class LocationTariffLoader(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    val tariff: TariffData,
) : TariffLoader(context, lifecycleOwner) {

    override val tariffList: LiveData<TariffList?> =
        MutableLiveData(TariffBuilder.buildTariffList(context, tariff, true, null))

    override val tariffVariants: LiveData<List<TariffVariant>> = MutableLiveData(tariff.variantList.orEmpty())
}
