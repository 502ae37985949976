package de.talnolor.location.stationtable.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ToggleButton
import app.core.BaseListAdapter
import app.core.ProductFilterRequest
import app.core.TabSource
import de.talnolor.data.ProductFilterOption
import de.talnolor.ui.view.CustomListView

/**
 * A row of product toggles (the products of a screen's product filter that [setAvailableProducts] allows); the
 * selection changes go to the listener as a product mask, each tap to the item click listener.
 */
open class ProductFilterBar(context: Context, attrs: AttributeSet?) : CustomListView(context, attrs) {

    private var options: List<ProductFilterOption> = emptyList()
    private val selected = HashSet<Int>()
    private var selectionListener: TabSource? = null
    private var stretchItems = false

    /** The mask of the selected products (all offered ones while none is deselected). */
    val selectedProducts: Int
        get() = options.filter { it.valueAsInt() in selected }.fold(0) { mask, option -> mask or option.valueAsInt() }

    init {
        orientation = HORIZONTAL
    }

    /** Items share the bar's width instead of keeping their own. */
    fun setStretchItems(stretch: Boolean) {
        stretchItems = stretch
        scheduleUpdate()
    }

    /** Offers the products of [type]'s filter that are in [mask]; all start selected as the filter says. */
    fun setAvailableProducts(mask: Int, type: ProductFilterRequest.StationTableTypeValue) {
        options = ProductFilterRequest.getFilterOptions(context, type).filter { mask and it.valueAsInt() != 0 }
        selected.clear()
        options.filter { it.defaultSelected }.mapTo(selected) { it.valueAsInt() }
        setAdapter(Adapter())
    }

    fun setSelectionChangedListener(listener: TabSource?) {
        selectionListener = listener
    }

    private inner class Adapter : BaseListAdapter() {
        override fun getCount() = options.size

        override fun getView(position: Int, parent: CustomListView): View {
            val option = options[position]
            return ToggleButton(context).apply {
                text = option.title
                textOn = option.title
                textOff = option.title
                isChecked = option.valueAsInt() in selected
                if (stretchItems) layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                setOnCheckedChangeListener { _, checked ->
                    if (checked) selected.add(option.valueAsInt()) else selected.remove(option.valueAsInt())
                    selectionListener?.setValue(selectedProducts)
                }
            }
        }
    }
}
