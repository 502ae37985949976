/*
 * Open, memberless serializable class that request property types can extend.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
open class OfferRequestProperties
