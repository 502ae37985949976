package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** A trip search for the cheapest connections over the outward and return periods. */
@Serializable
open class HCIServiceRequest_BestPriceSearch : HCIServiceRequest_TripSearch(arrLocL = emptyList(), depLocL = emptyList())
