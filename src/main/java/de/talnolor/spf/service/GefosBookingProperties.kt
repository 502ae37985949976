/*
 * Serializable booking response properties; message and the ProviderContactHolder contact override
 * both default to null.
 */
package de.talnolor.spf.service

import haf.ProviderContactHolder
import kotlinx.serialization.Serializable

@Serializable
public data class GefosBookingProperties(
    val message: String? = null,
    override val contact: ProviderContact? = null,
) : BookResponseProperties(), ProviderContactHolder
