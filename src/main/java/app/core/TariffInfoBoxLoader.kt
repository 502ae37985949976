package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffList

/**
 * Tariffs of a tariff info box: the list of the box currently shown in [infoBox] (the header's
 * pager switches it); an info box has no variants.
 */
class TariffInfoBoxLoader(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    val infoBox: MutableLiveData<TariffInfoBoxDefinition>,
) : TariffLoader(context, lifecycleOwner) {

    override val tariffList: LiveData<TariffList?> = infoBox.map { it.tariffList }

    override val tariffVariants: LiveData<List<TariffVariant>> = MutableLiveData(emptyList())
}
