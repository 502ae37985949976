/*
 * Exposes a TariffLoader's data to the UI, deriving flags from its loading, state and variant
 * LiveData and tracking selection and busy state locally.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

abstract class TariffViewModel2(val tariffLoader: TariffLoader) : ViewModel() {
    val tariffList = tariffLoader.tariffList
    /**
     * Recomputed only when loading emits, not when tariffSelectionActive changes; true while
     * loading is true and no selection is active.
     */
    val canSelectTariff = tariffLoader.loading.map { !tariffSelectionActive.value!! && it!! }
    val hasTariffDetails = tariffLoader.state.map {
        it != null
    }
    val tariffSelectionActive = MutableLiveData(false)
    val tariffSelectionPending =
        tariffLoader.loading.map { tariffSelectionActive.value!! && it!! }
    val isBusy = MutableLiveData(false)
    val title = tariffLoader.errorMessage
    val hasTariffs = tariffLoader.tariffVariants.map { !(it.isNullOrEmpty()) }
    val tariffVariants = tariffLoader.tariffVariants
    // true if exactly one variant lacks a tariff context, or if the list is empty
    val hasNoTariffContext = tariffVariants.map {
        it?.count { variant -> variant.tariffContext == null } == 1 || it?.isEmpty() == true
    }
    /**
     * A null variant list makes hasNoTariffContext false, so this turns true.
     */
    val isNotSelected =
        hasNoTariffContext.map {
            it == false
        }
}
