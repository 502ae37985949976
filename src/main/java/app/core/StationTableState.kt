package app.core

/** Where a station table search stands. */
enum class StationTableState { LOADING, ERROR, SUCCESS }

/** A loaded station table. */
typealias StationTableResult = JourneyStops

/** The entries of a station table whose product is among the selected products. */
class StationTableData(val result: StationTableResult?, val entries: List<TripContext>)

/** Filters the facade's results by the selected product classes (a bit mask; null or 0 keeps all). */
class ProductResultMapper(val facade: StationTableFacade) : (Int?, StationTableResult?) -> StationTableData {
    override fun invoke(selectedProducts: Int?, result: StationTableResult?): StationTableData {
        val entries = (0 until (result?.size() ?: 0)).map { result!!.get(it) }
            .filter { selectedProducts == null || selectedProducts == 0 || it.journey.product.productClass and selectedProducts != 0 }
        return StationTableData(result, entries)
    }
}
