package app.core

import kotlinx.coroutines.flow.Flow

/**
 * Finds the provider for a key and secures the entitlement data with it; a key without provider
 * gives an error resource.
 */
interface TicketSecurityProviderResolver {
    fun getSecuredEntitlementData(key: TicketSecurityKey, aztecCode: AztecCode.Raw): Flow<Resource<ByteArray?>>
}
