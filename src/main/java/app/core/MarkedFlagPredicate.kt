/*
 * True only for a marked value of true while the model shows the products section; a non-Boolean
 * argument fails the cast.
 */
package app.core

class MarkedFlagPredicate(private val model: LocationStationListModel) : Function1<Any?, Boolean> {
    override fun invoke(marked: Any?): Boolean {
        val isMarked = marked as Boolean
        return isMarked && model.showProductsSection
    }
}
