package app.core

import android.content.Context
import de.incloud.etmo.api.Motics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Secures a ticket's aztec bytes with one Motics provider (TicketSecurityProviderRegistry), stamped
 * with the time of [timeProvider]; the work runs on [background]. A failure comes as an error resource.
 */
class MoticsTicketSecurityProvider(
    private val scope: TaskScope,
    private val context: Context,
    private val motics: Motics,
    private val timeProvider: TimeProvider2,
    private val background: CoroutineDispatcher,
    private val main: CoroutineDispatcher,
) : TicketSecurityProvider {

    override fun getSecuredEntitlementData(key: TicketSecurityKey, aztecCode: AztecCode.Raw): Flow<Resource<ByteArray>> =
        flow<Resource<ByteArray>> {
            emit(Resource.Success(motics.secureTicket(aztecCode.byteArray, timeProvider.now())))
        }.catch { emit(Resource.Error(null, it)) }.flowOn(background)
}
