/*
 * Shows one cart product as a list item, with its label as headline and its price, and lets the
 * user remove it from the cart or open it for editing. The model name serves as the product's key
 * in the cart. Removal goes through a confirmation dialog, then writes a changed copy of the
 * stored cart context back and tells the layout field manager that the value changed. Editing
 * opens a product fragment, unless the identifier's type is "external" or the active backend lacks
 * that feature.
 */
package de.rendavia.mticket.view.viewtypes

import android.view.LayoutInflater
import android.view.View
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.dialog.CustomInfoDialog
import de.rendavia.mticket.tracking.TrackingProduct
import de.rendavia.mticket.model.product.BaseLayoutField
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItemCartProduct
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiListItemCartProduct

class ViewTypeSummaryItemProduct(view: LayoutFieldManager) : ViewTypeSummaryItem(view) {

    /**
     * Key used both to find this product in the cart and to open it in the product fragment.
     */
    private val guid: String
        get() = model.name

    private fun deleteCartProduct() {
        val message = context.getString(R.string.eos_ms_dialog_cart_remove_product, model.label)
        CustomInfoDialog.build(context, message)
            .setTitle(R.string.eos_ms_dialog_cart_remove_product_title)
            .setPositiveButton(R.string.eos_ms_dialog_set) { _, _ ->
                val component = MainComponentLocator.getMainComponent(context)
                val cartContextStorage = component.cartContextStorage
                val cart = cartContextStorage.cartContext.cartPriceRequestBody.cart

                // The product is looked up again when the user confirms; if the cart no longer
                // holds this key, nothing is tracked, removed or refreshed.
                val cartProduct = cart.getProduct(guid)
                if (null != cartProduct) {
                    TrackingProduct.getTrackingProduct(
                        cartProduct,
                        context
                    ) { }
                    // The product is removed from the result of copy(), which is then assigned
                    // back to cartContext, so the storage's setter runs with the changed context.
                    val cartContextNew = cartContextStorage.cartContext.copy()
                    val cartNew = cartContextNew.cartPriceRequestBody.cart
                    cartNew.removeProduct(guid)
                    cartContextStorage.cartContext = cartContextNew
                    layoutFieldManager.onValueChanged()
                }
            }
            .setNegativeButton(R.string.eos_ms_dialog_cancel, null)
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, field: BaseLayoutField): EosUiViewHolder {
        val listItem = EosUiListItemCartProduct(context)
        val deleteProductButton = listItem.deleteProductButton

        if (BackendManager.getActiveBackend().hasFeatureShoppingCart() && isChangable) {
            deleteProductButton.setOnClickListener { deleteCartProduct() }
        } else {
            deleteProductButton.visibility = View.GONE
        }

        val viewHolder = EosUiViewHolderListItemCartProduct(listItem, context)
        viewHolder.headlineText = field.label
        viewHolder.priceText = getFieldContentPrice(field)

        return viewHolder
    }

    override fun onViewClick(v: EosUiViewHolder) {
        val productIdentifier = model.content.identifier
        val productId = ProductIdentifier.CREATOR.fromDto(productIdentifier)
        if (productId?.type == "external") {
            return
        }
        if (BackendManager.getActiveBackend().hasFeatureCanUpdateCartProducts()) {
            startFragment(ProductFragment(productId!!, guid), ProductFragment.TAG)
        }
    }

    override fun updateView(
        holder: EosUiViewHolder,
        strValue: String?,
        validationResult: Int
    ) {
        super.updateView(holder, strValue, validationResult)
        // Set after super.updateView, so mEnabled is the enabled state the view is left with here.
        holder.view.isEnabled = mEnabled
    }

    companion object {
        private const val TAG = "ViewTypeSummaryItemProd"
    }
}
