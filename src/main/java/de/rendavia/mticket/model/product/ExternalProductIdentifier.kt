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
) : Parcelable
