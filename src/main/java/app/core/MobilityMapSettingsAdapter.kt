/*
 * Builds, once at construction, every view of a map settings list: for each feature group a
 * heading, one checkbox or control per quick-selection entry, and a spacer, then checkboxes for
 * filter products that no entry claimed. The adapter methods just hand out these prebuilt views by
 * position. Product checkboxes carry a ProductWrapper tag and share one ProductCheckListener,
 * which forwards toggles to the MapViewModel, while the traffic and walk-circle controls have
 * their own listeners. While boxes are built, outOfZoomRange records whether any entry lies
 * outside its zoom window.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.core.view.ViewCompat
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.LiveMapProduct
import de.talnolor.maps.pojo.QuickSelectionItem
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductCheckBox
import de.talnolor.ui.view.TrafficSettingsControl
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.asProductMapDrawableResId
import java.util.LinkedList

@SuppressLint("InflateParams")
class MobilityMapSettingsAdapter(
    val context: Context,
    val mapConfiguration: MapConfiguration?,
    val filter: LiveMapFilter?,
    val sizeInfo: MapZoomInfo?,
    val mapViewModel: MapViewModel
) : BaseListAdapter() {

    /**
     * Views in display order, filled in init; getItemCount and getItemView read it directly.
     */
    val items: LinkedList<View> = LinkedList()

    /**
     * Becomes true as soon as createCheckBox builds any box outside its zoom range, and stays true
     * for the rest of init.
     */
    var outOfZoomRange = false

    init {
        // Mutable copy of the filter's products; products matched to a quick-selection layer are
        // removed from it so the final loop only adds products no group covered.
        val filtersCopy = filter?.products?.let { it.toMutableList() }
        val quickSelectionState = mapViewModel.quickSelectionCopy.value
        val featureGroups = quickSelectionState?.featureGroups
        val checkListener = ProductCheckListener()

        outOfZoomRange = false

        // Groups flagged showOnlyInQuickFilter add nothing here, not even a heading or spacer.
        featureGroups?.forEach { fg ->
            if (!fg.showOnlyInQuickFilter) {
                (LayoutInflater.from(context)
                        .inflate(R.layout.haf_view_mobilitymap_settings_group, null) as TextView)
                   .apply { ViewCompat.setAccessibilityHeading(this, true) }
                   .apply {
                       fg.nameKey?.also { nk ->
                           val localizedTxt = TalnolorTextUtils.getResourceStringByName(
                               this@MobilityMapSettingsAdapter.context, nk, null
                           )
                           // A heading is added only when the name key resolves to a string;
                           // otherwise the group's entries follow the previous spacer with no
                           // heading.
                           if (localizedTxt != null) {
                               text = localizedTxt
                               items.add(this)
                           }
                       }
                   }
                val availableItems = fg.quickSelectionItem
                for (qsi in availableItems) {
                    // An item with both a layer and a settings reference yields two views.
                    qsi.layerRef?.apply {
                        // The product is the first filter product whose bits overlap the layer
                        // mask, e.g. mask 6 and bits 4 give 4 and match; with no mask the wrapper
                        // holds no product. Missing bounds become -1 and Int.MAX_VALUE, so an
                        // unset range never marks the box as out of range.
                        items += createCheckBox(
                            // the matching live map product is taken out of the remaining product list
                            wrapper = ProductWrapper(qsi, qsi.layerRef?.productMask?.let { _ ->
                                this@MobilityMapSettingsAdapter.filter?.products
                                   ?.firstOrNull { (it.prodBitsDecimal and (qsi.layerRef?.productMask ?: 0)) > 0 }
                                   ?.also { filtersCopy?.remove(it) }
                            }),
                            enabled = qsi.isEnabled,
                            listener = checkListener,
                            iconName = iconKey,
                            nameKey = nameKey,
                            name = name,
                            prodBitsDecimal = productMask ?: -1,
                            minZoomlevel = minZoomlevel ?: -1,
                            maxZoomlevel = maxZoomlevel ?: Int.MAX_VALUE,
                            zoom = mapViewModel.zoomLevelCopy.value ?: -1f,
                            poiCategories = poiCategory
                        )
                    }
                    qsi.settingsRef?.apply {
                        val resources = context.resources
                        // Only the TRAFFIC and WALK_CIRCLES ids produce a view; any other id is
                        // ignored.
                        when (id) {
                            "TRAFFIC" -> {
                                items += TrafficSettingsControl(context, null, 0).apply {
                                    isChecked = qsi.isEnabled
                                    // Falls back to -1 when the view model holds no traffic mode.
                                    mode = mapViewModel.trafficModeCopy.value ?: -1
                                    setIcon(GraphicUtils.getDrawableByName(context, iconKey))
                                    onTrafficSituationModeChanged = TrafficSituationModeChangedListener(
                                        this@MobilityMapSettingsAdapter
                                    )
                                    elevation = AppUtils.dpToPx(
                                        context,
                                        resources.getDimension(R.dimen.haf_material_elevation_default)
                                    )
                                    setBackgroundColor(resources.getColor(R.color.haf_background_content, null))
                                }
                            }
                            "WALK_CIRCLES" -> {
                                val cb = LayoutInflater.from(context)
                                   .inflate(R.layout.haf_view_mobilitymap_checkbox, null) as ProductCheckBox
                                // Tagged with the raw item rather than a ProductWrapper, so it
                                // relies on its own listener; ProductCheckListener's cast would
                                // not match it.
                                cb.setTag(R.id.tag_mobilitymap_settings_data, qsi)
                                cb.isChecked =
                                    mapViewModel.quickSelectionCopy.value?.walkCirclesEnabled
                                        ?: false
                                cb.setText(R.string.haf_map_walk_circle_switch)
                                cb.setProductIcon(
                                    GraphicUtils.getIconResIdByName(
                                        cb.context,
                                        mapConfiguration?.walkCircles?.iconResName,
                                        0
                                    ))
                                cb.setOnCheckedChangeListener(WalkCirclesCheckListener(this@MobilityMapSettingsAdapter))
                                items += cb
                            }
                        }
                    }
                }
                // One spacer closes each group that is shown.
                val spacer = Space(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimension(R.dimen.haf_large).toInt()
                    )
                }
                items += spacer
            }
        }
        // Products hidden in the filter are dropped. The rest take their zoom from sizeInfo rather
        // than the view model and have no upper zoom bound.
        val prods = filtersCopy?.filter { !it.hiddenInFilter }
        prods?.forEach {
            items += createCheckBox(
                wrapper = ProductWrapper(null, it),
                enabled = it.enabled,
                listener = checkListener,
                iconName = it.iconKey,
                nameKey = it.nameKey,
                name = it.name,
                prodBitsDecimal = it.prodBitsDecimal,
                minZoomlevel = it.minZoomlevel,
                maxZoomlevel = Int.MAX_VALUE,
                zoom = sizeInfo?.zoom ?: -1f,
                poiCategories = null
            )
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getHeaderView(parent: CustomListView): View? = null

    /**
     * Returns the same prebuilt instance on every call, or null for an index outside the list.
     */
    override fun getItemView(i: Int, parent: CustomListView): View? = items.getOrNull(i)

    /**
     * Inflates one product checkbox, titles it, resolves an icon, tags it with the wrapper and
     * attaches the shared listener; it also raises outOfZoomRange as a side effect.
     */
    fun createCheckBox(
        wrapper: ProductWrapper,
        enabled: Boolean,
        listener: ProductCheckListener,
        iconName: String?,
        nameKey: String?,
        name: String?,
        prodBitsDecimal: Int,
        minZoomlevel: Int,
        maxZoomlevel: Int,
        zoom: Float,
        poiCategories: List<String>?
    ): ProductCheckBox {
        // The bounds themselves count as in range, e.g. a minimum of 12 with zoom 11.5 is out,
        // while zoom 12 is in.
        val out = minZoomlevel > zoom || maxZoomlevel < zoom
        outOfZoomRange = outOfZoomRange || out
        val cb = LayoutInflater.from(context)
           .inflate(R.layout.haf_view_mobilitymap_checkbox, null) as ProductCheckBox
        // An explicit name wins over the localized name key; if neither yields text, the box keeps
        // its layout text.
        val title =
            name ?: TalnolorTextUtils.getResourceStringByName(cb.context, nameKey, null)
        if (title != null) {
            // entries outside the current zoom range are marked with an asterisk
            cb.setText(
                title +
                    if (out) " *"
                    else ""
            )
        }
        // Icon lookup falls through: a named drawable, then a product filter option matching the
        // bits, then a POI category icon; 0 means nothing found yet.
        var icon = iconName?.let { GraphicUtils.getDrawableResByName(cb.context, it) } ?: 0
        if (icon == 0 && prodBitsDecimal > 0) {
            // Entries from a quick-selection item search the map-location options first; if that
            // finds nothing and a live map product is attached, the live-journey options are
            // tried. Bits of 0 or -1 skip this step.
            val filterOption = (if (wrapper.quickSelectionItem != null) with(
                ProductFilterRequest.create(
                    cb.context,
                    ProductFilterRequest.StationTableTypeValue.MAP_LOCATIONS
                )
            ) {
                ColorResolver2.findOption(this, prodBitsDecimal)
            } else null) ?: if (wrapper.liveMapProduct != null) with(
                ProductFilterRequest.create(cb.context, ProductFilterRequest.StationTableTypeValue.MAP_LIVE_JOURNEYS)
            ) {
                ColorResolver2.findOption(
                    this,
                    prodBitsDecimal
                )
            } else null

            if (filterOption != null) {
                filterOption.icon?.apply {
                    icon = this.asProductMapDrawableResId(cb.context)
                }
            }
        }
        if (icon == 0) {
            if (!poiCategories.isNullOrEmpty()) {
                // Only the first POI category is used, with the generic POI drawable passed as the
                // default.
                icon = GraphicUtils.getIconResIdByName(
                    context,
                    "haf_map_loc_${poiCategories[0]}",
                    R.drawable.haf_loc_poi
                )
            }
        }
        // With no icon found, the layout's default stays.
        if (icon != 0) {
            cb.setProductIcon(icon)
        }
        // ProductCheckListener reads this tag back to learn which item and product the box stands
        // for.
        cb.setTag(R.id.tag_mobilitymap_settings_data, wrapper)
        // The state is set before the listener is attached, so this initial value is not reported
        // to the view model.
        cb.isChecked = enabled
        cb.setOnCheckedChangeListener(listener)
        return cb
    }

    /**
     * One instance is shared by every product checkbox; it forwards the new state to both
     * view-model updates, passing null for whichever part the wrapper lacks.
     */
    inner class ProductCheckListener : ProductCheckBox.OnCheckedChangeListener {
        override fun onCheckedChanged(checkBox: ProductCheckBox, isChecked: Boolean) {
            (checkBox.getTag(R.id.tag_mobilitymap_settings_data) as? ProductWrapper)?.apply {
                mapViewModel.updateQuickSelectionItem(quickSelectionItem?.copy(isEnabled = isChecked.not()), isChecked)
                mapViewModel.updateLiveMapProduct(liveMapProduct, isChecked)
            }
        }
    }

    /**
     * Pairs an optional quick-selection item with an optional live map product; either may be
     * null, and equality compares both fields.
     */
    class ProductWrapper(
        val quickSelectionItem: QuickSelectionItem?,
        val liveMapProduct: LiveMapProduct?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductWrapper) return false

            if (quickSelectionItem != other.quickSelectionItem) return false
            if (liveMapProduct != other.liveMapProduct) return false

            return true
        }

        /**
         * Null fields contribute 0, so a wrapper with both fields null hashes to 0.
         */
        override fun hashCode(): Int {
            var result = quickSelectionItem?.hashCode() ?: 0
            result = 31 * result + (liveMapProduct?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductWrapper(qsi=$quickSelectionItem, lmp=$liveMapProduct)"
        }
    }


}
