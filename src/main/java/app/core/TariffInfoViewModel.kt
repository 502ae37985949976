/*
 * Feeds a TariffLoader from a LiveData of tariff info boxes. Each new box copies its tariffList
 * into the exposed list and then triggers update(). Both exposed values are mediators, so they are
 * backed by private mutable state.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffInfoBoxDefinition

class TariffInfoViewModel(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    tariffInfoBox: MutableLiveData<TariffInfoBoxDefinition>
) : TariffLoader(context, lifecycleOwner) {

    private val _variants = MediatorLiveData<List<TariffVariant>>()
    private val _tariffList = MediatorLiveData<de.talnolor.tariff.TariffList?>()

    override val tariffVariants: LiveData<List<TariffVariant>>
        get() = _variants

    override val tariffList: LiveData<de.talnolor.tariff.TariffList?>
        get() = _tariffList

    init {
        // MediatorLiveData observes its sources only while it has active observers, so box changes
        // arrive only while tariffList is observed. update() runs after the value is set, so it
        // sees the new list.
        _tariffList.addSource(tariffInfoBox) { tariffInfoBox ->
            _tariffList.value = tariffInfoBox.tariffList
            update()
        }
    }
}
