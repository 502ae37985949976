package app.core

import de.talnolor.location.stationtable.view.ProductFilterBar

/**
 * A station table screen with a product filter: [ChangeObserver3] (kind 0) hands the products its table holds
 * to the filter bar ([filterListener]) and to the input ([inputController]), which shows the filter only where
 * [showProductFilter] allows it.
 */
abstract class StationTableConfig : BaseFragment3() {
    abstract val filterListener: ProductFilterBar

    abstract val inputController: InputController

    abstract val showProductFilter: Boolean

    /** The station table's input form, as far as the product filter goes. */
    interface InputController {
        fun setProductFilterVisibilty(visible: Boolean)

        fun setAvailableProducts(mask: Int)
    }
}
