/*
 * Serializable booking response properties that carry an optional provider contact.
 */
package de.talnolor.spf.service

import haf.ProviderContactHolder
import kotlinx.serialization.Serializable

@Serializable
data class CasixBookingProperties(
    override val contact: ProviderContact? = null
) : BookResponseProperties(), ProviderContactHolder
