/*
 * Serializable booking response properties that expose an optional provider contact through
 * ProviderContactHolder, null by default.
 */
package de.talnolor.spf.service

import haf.ProviderContactHolder
import kotlinx.serialization.Serializable

@Serializable
data class NextBikeBookingProperties(
    override val contact: ProviderContact? = null
) : BookResponseProperties(), ProviderContactHolder
