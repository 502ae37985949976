package app.core

import kotlinx.coroutines.flow.Flow

/**
 * Secures a ticket's entitlement data (its aztec bytes) for display; the flow emits the secured
 * bytes, again whenever they change.
 */
interface TicketSecurityProvider {
    fun getSecuredEntitlementData(key: TicketSecurityKey, aztecCode: AztecCode.Raw): Flow<Resource<ByteArray>>
}
