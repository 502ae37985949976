package de.rendavia.mticket.model.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product of another ticket service that a planner relation names (TickeosLibrary.showProduct
 * with TICKeosMobileShopRelationData): its reference and path at that service. The
 * ExternalProductFragment loads it.
 */
@Parcelize
data class ExternalProductIdentifier(
    val reference: String?,
    val path: String?,
    val service: String?,
) : Parcelable {
    /** The shop's identifier of the product: the reference at its service, of this shop's type where the service is the shop's own. */
    fun toProductIdentifier() = ProductIdentifier(
        if (service == null || service == ProductIdentifier.SERVICE_INTERNAL) ProductIdentifier.TYPE_INTERNAL else ProductIdentifier.TYPE_EXTERNAL,
        service ?: ProductIdentifier.SERVICE_INTERNAL,
        reference ?: "-1",
    )
}
