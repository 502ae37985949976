package de.talnolor.location.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Product
import de.talnolor.ui.view.ProductSignetView

/** Missing class, written from its callers: one line's status in a location's info, its signet and status text. */
class LineStatusLineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setProduct(product: Product) {
        findViewById<ProductSignetView>(R.id.line_status_signet).setProduct(product)
        findViewById<TextView>(R.id.line_status_text).text = product.icon.longText
    }

    fun setNextIconVisibility(visibility: Int) {
        findViewById<View>(R.id.line_status_next).visibility = visibility
    }
}
