package app.core

import de.talnolor.data.ProductFilter

/**
 * A request for what is near a location (its start location); serialized with "type=2".
 */
class NearbyRequestParams : RequestOptions {

    constructor() : super()

    constructor(p: Map<String, String>) : super() {
        applyParams(p)
    }

    override fun createProductFilter(): ProductFilter =
        ProductFilterRequest.createFilter(ProductFilterRequest.StationTableTypeValue.MAP_LOCATIONS)

    override fun serialize2(flags: Int): String = "type=2\n" + super.serialize2(flags)
}
