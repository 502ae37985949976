/*
 * A row of toggle buttons, each tagged with a QuickSelectionGroup, that writes toggles back to a
 * MapViewModel. setUp must run before any toggle, because the listener reads the lateinit
 * mapViewModel. On a toggle, the listener stores a copy of the quick-selection data in which the
 * tagged group has the new validated state. It then switches each live-map product whose bits
 * overlap a layer product mask of that group. updateContentDescription builds the accessibility
 * text from the layer name's resource string.
 */
package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ComplexToggleButton
import de.talnolor.utils.TalnolorTextUtils
import app.core.SwitchObserver

open class MobilityMapShortcutView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var mapViewModel: MapViewModel
    // One shared instance for all buttons; it is an inner class so it can read mapViewModel.
    @JvmField
    val toggleListener = ShortcutToggleListener()

    fun setUp(viewModel: MapViewModel, lifecycleOwner: LifecycleOwner) {
        mapViewModel = viewModel
        viewModel.quickSelectionCopy.observe(lifecycleOwner, SwitchObserver(this, 0))
    }

    fun updateContentDescription(
            button: ComplexToggleButton,
            locationLayerName: String?,
            isActive: Boolean
    ) {
        // A null layer name skips the lookup, which leaves realName null and clears the
        // description.
        var realName: String? = null
        if (locationLayerName != null) {
            realName = TalnolorTextUtils.getResourceStringByName(context, locationLayerName, null)
        }
        if (realName != null) {
            // Fills the item text format with the resolved name and the activated or deactivated
            // string chosen by isActive.
            button.contentDescription = context.resources.getString(
                    R.string.haf_descr_productfilter_item_text,
                    realName,
                    context.resources.getString(if (isActive) R.string.haf_descr_productfilter_item_activated else R.string.haf_descr_productfilter_item_deactivated))
        } else {
            button.contentDescription = null
        }
    }

    inner class ShortcutToggleListener : ComplexToggleButton.OnToggleListener {
        override fun onToggled(curButton: ComplexToggleButton, toggled: Boolean) {
            // Toggles from buttons without a QuickSelectionGroup tag are ignored completely,
            // including the product step.
            if (curButton.tag !is QuickSelectionGroup) return
            val curQuickSelectionGroup = curButton.tag as QuickSelectionGroup
            val mapViewModel = mapViewModel
            val quickSelectionLiveData = mapViewModel.quickSelectionLiveData
            if (quickSelectionLiveData.value != null && quickSelectionLiveData.value!!.featureGroups != null) {
                for (quickSelectionGroup in quickSelectionLiveData.value!!.featureGroups!!) {
                    // Groups are matched by equality with the tag, not by reference.
                    if (quickSelectionGroup == curQuickSelectionGroup) {
                        // When the group modifies settings, each of its items is first sent to the
                        // view model with the toggled state.
                        if (curQuickSelectionGroup.buttonModifiesSettings) {
                            for (curItem in quickSelectionGroup.quickSelectionItem) {
                                mapViewModel.updateQuickSelectionItem(curItem, toggled)
                            }
                        }
                        // When the group modifies settings, its items are copied with validated =
                        // toggled; otherwise the items are kept and only the group's own validated
                        // flag changes.
                        val updatedItems =
                                if (curQuickSelectionGroup.buttonModifiesSettings) {
                                    quickSelectionGroup.quickSelectionItem.map { it.copy(validated = toggled) }
                                } else {
                                    quickSelectionGroup.quickSelectionItem
                                }
                        val groupWithToggledState =
                                quickSelectionGroup.copy(quickSelectionItem = updatedItems, validated = toggled)

                        // Builds new data in which each featureGroups entry equal to the tag is
                        // replaced; a null featureGroups at this point becomes an empty list.
                        val copiedData = if (quickSelectionLiveData.value != null)
                            quickSelectionLiveData.value!!.copy(featureGroups =
                                    quickSelectionLiveData.value!!.featureGroups?.map {
                                        if (it == curQuickSelectionGroup) groupWithToggledState else it
                                    } ?: emptyList())
                        else null
                        quickSelectionLiveData.updateValue(copiedData)
                        // only the first matching group is updated
                        break
                    }
                }
            }

            // Products come from quickSelectionFlowCopy, a different source from the data updated
            // above; a null value leaves the list empty and nothing is switched.
            val liveMapProducts = ArrayList<LiveMapProduct>()
            if (mapViewModel.quickSelectionFlowCopy.value != null) {
                liveMapProducts.addAll(mapViewModel.quickSelectionFlowCopy.value!!.products)
            }
            for (product in liveMapProducts) {
                for (quickSelectionItem in curQuickSelectionGroup.quickSelectionItem) {
                    // Items without a layerRef or a productMask are skipped.
                    val productMask = quickSelectionItem.layerRef?.productMask
                    if (productMask != null) {
                        val productIntValue = productMask.toInt()
                        // A bitwise overlap selects the product. A mask of 6 (binary 110) with
                        // prodBitsDecimal 4 (100) gives 4, so the product is updated; with bits 1
                        // the result is 0 and it is skipped. A product is updated once for each
                        // matching item.
                        if (productIntValue and product.prodBitsDecimal != 0) {
                            mapViewModel.updateLiveMapProduct(product, toggled)
                        }
                    }
                }
            }

        }
    }

    // Tracks a fixed event name on every click and uses nothing from the clicked view.
    class TrackingClickListener : OnClickListener {
        override fun onClick(view: View) {
            Webbug.trackEvent("mobilitymap-quickfilter-pressed")
        }
    }
}
