/*
 * Abstract serializable base for offer properties; each subclass must supply a nullable service
 * area filter.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
abstract class OfferProperties {
    abstract val serviceAreaFilter: String?
}
