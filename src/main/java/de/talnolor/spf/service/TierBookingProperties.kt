/*
 * Booking-response properties that expose an optional provider contact through
 * ProviderContactHolder; the contact is null when absent.
 */
package de.talnolor.spf.service

import haf.ProviderContactHolder
import kotlinx.serialization.Serializable

@Serializable
data class TierBookingProperties(override val contact: ProviderContact? = null) :
    BookResponseProperties(), ProviderContactHolder
