package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import de.talnolor.data.Product
import de.talnolor.utils.ProductResourceProvider

/** A product's short name in the product's colours (a line signet). */
class ProductSignetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setProduct(product: Product) {
        text = product.icon.shortText ?: product.name
        val resources = ProductResourceProvider(context, product)
        setTextColor(resources.getForegroundColor())
        setBackgroundColor(resources.getBackgroundColor())
    }

    /** Shows the signet of [product], or hides the view when there is none. */
    fun setProductAndVisibility(product: Product?) {
        if (product != null) setProduct(product)
        visibility = if (product != null) View.VISIBLE else View.GONE
    }
}
