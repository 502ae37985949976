package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import de.talnolor.data.Product

/** Lists the means of transport that serve a location. */
class LocationProductsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    class ProductData(products: List<Product>) {
        val productNames: List<String> = products.mapNotNull { it.name }
    }

    var productData: ProductData? = null
        set(value) {
            field = value
            text = value?.productNames?.joinToString(", ")
            isVisible = !value?.productNames.isNullOrEmpty()
        }
}
