/*
 * No-op ticket security: it returns itself as the provider only for the Nop key and throws
 * IllegalArgumentException for any other key, and it wraps the raw Aztec bytes, unchanged, as a
 * Success in a SingleValueFlow.
 */
package app.core

import kotlinx.coroutines.flow.Flow

class TicketSecurityProvider2: TicketSecurityProvider, TicketSecurityFetcher {

    override suspend fun getTicketSecurityProvider(key: TicketSecurityKey): TicketSecurityProvider {
        require(key is TicketSecurityKey.Nop) {
            "Expected key Nop, but got $key."
        }
        return this
    }

    override fun getSecuredEntitlementData(key: TicketSecurityKey, aztecCode: AztecCode.Raw): Flow<Resource<ByteArray>> {
        return SingleValueFlow(Resource.Success(aztecCode.byteArray))
    }
}
