/*
 * Produces copy-protected ticket barcode data, rebuilt every 10 seconds, and keeps the security
 * client's certificate valid long enough for each rebuild. Two shared jobs run on a supervised
 * child scope: one loads a certificate only when none is present, the other always reloads it.
 * Before each rebuild, ensurePreparedForValidityEnd awaits preparation and then, only if the
 * certificate expires too early, the reload job. One mutex guards every call into the security
 * client.
 */
package app.core

import android.content.Context
import de.incloud.etmo.api.Motics
import java.time.Duration
import java.time.Instant
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MobilePlusTicketProvider(
    scope: CoroutineScope,
    private val context: Context,
    private val securityClient: Motics,
    private val timeProvider: TimeProvider,
    computeContext: CoroutineDispatcher,
    mainContext: MainCoroutineDispatcher,
) : MobilePlusTicketDataSource {

    private val computeContext: CoroutineContext = computeContext

    private val mutex = Mutex()

    private val preparationJob: SharedJob

    private val validityCheckJob: SharedJob

    init {
        // The supervisor is a child of the given scope's job, so cancelling that scope stops both
        // shared jobs, but a failing job does not cancel the scope.
        val childScope = scope + SupervisorJob(scope.coroutineContext.job)
        val mainScope = childScope + mainContext
        preparationJob = mainScope.sharedJob(SharedJobStart.Companion.Lazily) { ensurePrepared() }
        validityCheckJob = mainScope.sharedJob { loadCertificate() }
        // Awaiting the lazily started preparation job here starts it right after construction,
        // instead of on the first barcode request.
        childScope.launch { preparationJob.await() }
    }

    override fun getSecuredEntitlementData(key: SecurityKey, aztecCode: Barcode.AztecCode): Flow<Resource<ByteArray>> =
        channelFlow {
            var result: ByteArray? = null
            val instant = timeProvider.now()
            val duration = Duration.ofSeconds(10L)

            tickFlow(timeProvider, duration, instant).collectLatest { tick ->
                // Send currently available data as loading state
                val initialData = result
                send(Resource.Loading(initialData))

                val resource = try {
                    // Update the certificate if it expires before the end of this interval
                    ensurePreparedForValidityEnd(instant.plusSeconds(tick * 10 + 10))

                    val offsetMillis = timeProvider.timeOffset().first().millis
                    mutex.withLock {
                        // The client takes the clock offset as whole seconds in a Short, so 90,500
                        // ms becomes 90, and 40,000,000 ms becomes 40,000, which is clamped to
                        // 32,767.
                        val localTime = (offsetMillis / 1000)
                            .coerceIn(Short.MIN_VALUE.toLong(), Short.MAX_VALUE.toLong())
                            .toShort()
                        result = securityClient.getEticoreCopyProtectionContainer(aztecCode.bytes, null, localTime)
                    }
                    Resource.Success(result ?: ByteArray(0))
                } catch (e: CancellationException) {
                    // Rethrow CancellationExceptions for the StateFlow to catch it
                    throw e
                } catch (e: Throwable) {
                    Resource.fromThrowable(initialData, e)
                }
                send(resource)
            }
        }.flowOn(computeContext)

    suspend fun ensurePreparedForValidityEnd(expectedValidityEnd: Instant) {
        // Ensure initial preparation is completed
        preparationJob.await()

        val expirationTime = mutex.withLock {
            securityClient.certificateExpirationTime?.toInstant()
        }
        // The certificate is enough when it expires at or after the required end; a missing
        // expiration time falls through to the reload.
        if (expirationTime != null && !expirationTime.isBefore(expectedValidityEnd)) {
            return
        }

        // Certificate is missing or expires too early: wait for the refresh to complete
        validityCheckJob.await()
    }

    private suspend fun ensurePrepared() {
        if (mutex.withLock { securityClient.certificateExpirationTime } == null) {
            loadCertificate()
        }
    }

    private suspend fun loadCertificate() {
        mutex.withLock {
            securityClient.loadCertificate()
        }
    }
}

// Emits the number of elapsed intervals since start; a slow collector only sees the latest one
private suspend fun tickFlow(timeProvider: TimeProvider, interval: Duration, start: Instant): Flow<Long> =
    channelFlow {
        var tick = 0L
        while (true) {
            send(tick)
            tick++
            val next = start.plus(interval.multipliedBy(tick))
            // Each wait targets start plus tick intervals rather than adding a fixed delay, so
            // slow iterations do not make the ticks drift.
            delay(Duration.between(timeProvider.now(), next).toMillis())
        }
    }.conflate()
