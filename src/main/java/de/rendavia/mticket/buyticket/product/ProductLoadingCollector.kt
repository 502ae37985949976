/*
 * Puts the product screen's buttons into a loading, disabled state while the loading value is
 * positive, and hides the price meanwhile.
 */
package de.rendavia.mticket.buyticket.product

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ProductLoadingCollector(private val fragment: ProductFragment): FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Any positive value means loading, so zero or a negative value restores the enabled,
        // visible state.
        val show = value > 0
        fragment.mBtnProceed.setLoading(show)
        fragment.mBtnUnregistered.setLoading(show)
        fragment.mQuickCheckoutContainer.setLoading(show)
        fragment.mQuickCheckoutContainer.setEnabled(!show)
        fragment.mBtnFavoriteAdd.isEnabled = !show
        fragment.mBtnFavoriteSave.isEnabled = !show
        fragment.mTvPrice.visibility = if (show) View.GONE else View.VISIBLE
        fragment.setViewsDisabledTemporary(show)
    }
}
