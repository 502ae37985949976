package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/** Asks for the booking data of a connection. */
@Serializable
open class HCIServiceRequest_BookingData : HCIServiceRequest()
