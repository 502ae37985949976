/*
 * Routes security requests to the fetcher registered for the runtime class of a TicketSecurityKey.
 * The flow variant reports an unknown key as one Resource holding null data plus an error. The
 * suspend variant throws IllegalArgumentException instead.
 */
package de.rendavia.mticket.ticket

import app.core.AztecCode
import app.core.Resource
import app.core.TicketSecurityFetcher
import app.core.TicketSecurityKey
import app.core.TicketSecurityProvider
import app.core.TicketSecurityProviderResolver
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class MultiplexGetTicketSecurityProviderUseCase(
    private val useCases: Map<Class<*>, Provider<TicketSecurityFetcher>>,
) : TicketSecurityFetcher,
    TicketSecurityProviderResolver {

    override fun getSecuredEntitlementData(
        key: TicketSecurityKey,
        aztecCode: AztecCode.Raw,
    ): Flow<Resource<ByteArray?>> = flow {
        // Provider.get() runs on each collection, so the bound fetcher is requested once per flow
        // collected.
        val provider = useCases[key::class.java]?.get()
        if (provider == null) {
            val error = IllegalArgumentException("Security provider $key not found")
            // Emits exactly one failure item and then completes without calling any provider.
            emit(Resource.of(null, error))
            return@flow
        }
        // This suspend call runs inside the flow builder, so it starts only when the flow is
        // collected.
        val securityProvider = provider.getTicketSecurityProvider(key)
        emitAll(securityProvider.getSecuredEntitlementData(key, aztecCode))
    }

    override suspend fun getTicketSecurityProvider(key: TicketSecurityKey): TicketSecurityProvider = useCases
        .getOrElse(key::class.java) {
            throw IllegalArgumentException("No provider bound for $key")
        }.get()
        .getTicketSecurityProvider(key)
}
