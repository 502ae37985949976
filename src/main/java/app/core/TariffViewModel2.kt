package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

abstract class TariffViewModel2(val tariffLoader: TariffLoader) : ViewModel() {
    val tariffList = tariffLoader.tariffList
    /**
     * Recomputed only when loading emits, not when tariffSelectionActive changes. The lambda runs
     * after construction, so tariffSelectionActive, declared below, is initialized by then.
     */
    val canSelectTariff = Transformations.map(tariffLoader.loading) { !tariffSelectionActive.value!! && it!! }
    /**
     * True whenever state holds any non-null value.
     */
    val hasTariffDetails = Transformations.map(tariffLoader.state) {
        it != null
    }
    val tariffSelectionActive = MutableLiveData(false)
    val tariffSelectionPending =
        Transformations.map(tariffLoader.loading) { tariffSelectionActive.value!! && it!! }
    val isBusy = MutableLiveData(false)
    val title = tariffLoader.errorMessage
    val hasTariffs = Transformations.map(tariffLoader.tariffVariants) { !(it.isNullOrEmpty()) }
    val tariffVariants = tariffLoader.tariffVariants
    // true if exactly one variant lacks a tariff context, or if the list is empty
    val hasNoTariffContext = Transformations.map(tariffVariants) {
        it?.count { variant -> variant.tariffContext == null } == 1 || it?.isEmpty() == true
    }
    val isNotSelected =
        Transformations.map(hasNoTariffContext) {
            it == false
        }
}
