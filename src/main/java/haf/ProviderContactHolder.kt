package haf

import de.talnolor.spf.service.ProviderContact

/**
 * Booking properties that carry the provider's contact.
 */
interface ProviderContactHolder {
    val contact: ProviderContact?
}

typealias ProviderContactProperties = ProviderContactHolder
