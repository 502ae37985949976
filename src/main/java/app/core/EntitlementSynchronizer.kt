/*
 * Fetches entitlement metadata from a remote service and merges it into the local entitlement
 * repository. synchronizeAll calls synchronizeList and passes a successful list to
 * saveEntitlements. synchronizeList first checks a config flag and the available credentials, then
 * runs the load through a shared ControlledRunner. An etag from shared preferences is sent with
 * each load, and each authorized response replaces it with its token. mergeMetaData rebuilds every
 * entry from server data, keeps local type, loading state and HTTP status only while the URL is
 * unchanged, and saves the merged list.
 */
package app.core

import android.content.Context

import androidx.core.content.edit

import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.spf.service.MobileEntitlementMetaDataCollection
import de.talnolor.ticketing.TicketOption
import de.talnolor.utils.concurrency.ControlledRunner

import app.core.ApiClient.AuthState
import app.core.ApiClient.Result as ApiResult
import de.talnolor.app.MainConfig

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

internal class EntitlementSynchronizer(context: Context) {

    class SynchronizeException(val error: Any?) : Exception()
    private val context: Context = context

    private val remoteStore = SpfServiceUtils.createSpfService(context)

    private val entitlementStore = EntitlementRepository.instance

    /**
     * One runner serves all synchronizeList calls, and every load goes through its
     * joinPreviousOrRun.
     */
    private val runner = ControlledRunner<Result<List<EntitlementMeta>>>()

    /**
     * Read only for the "spfDeviceId" entry, which may be absent.
     */
    private val memoryStore = MemoryStore()

    /**
     * In this class the file holds only the "etag" key.
     */
    private val preferences = context.getSharedPreferences("haf_entitlement_store", Context.MODE_PRIVATE)

    /**
     * Failures are not thrown here: on a failed Result nothing is saved. On success the merged
     * list is saved once inside mergeMetaData and again here.
     */
    suspend fun synchronizeAll() {
        synchronizeList().onSuccess { entitlements ->
            coroutineScope { entitlementStore.saveEntitlements(entitlements) }
        }
    }

    private suspend fun synchronizeList(): Result<List<EntitlementMeta>> {
        // The flag defaults to false, so without config nothing is loaded and synchronizeAll
        // passes an empty list to saveEntitlements.
        val data = MainConfig.getInstance().getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)
        if (!data) return Result.success(emptyList())
        val deviceId = memoryStore.values.get("spfDeviceId")
        // The token is only used for the null check below and is not passed to loadEntitlements.
        val token = remoteStore.accessTokenProvider()
        // Synchronization is skipped only when neither a device id nor a token is available
        if (deviceId == null && token == null) {
            return Result.success(emptyList())
        }
        return runner.joinPreviousOrRun {
            val outcome = runCatching {
                // The etag is null on the first load or after the preferences were cleared, so the
                // full list is requested.
                val etag = preferences.getString("etag", null)
                val result = remoteStore.loadEntitlements(deviceId, etag)
                when (result) {
                    is ApiResult.Success -> when (val response = result.payload) {
                        is AuthState.Authorized -> {
                            // The merged list, already saved by mergeMetaData, becomes the
                            // runner's result.
                            val removedEntitlements = mergeMetaData(this@EntitlementSynchronizer, response.entitlements)
                            preferences.edit {
                                putString("etag", response.token)
                            }

                            removedEntitlements
                        }
                        // Anonymous sessions and an unchanged list (304) produce an empty success,
                        // which synchronizeAll still hands to saveEntitlements.
                        AuthState.Anonymous -> emptyList<EntitlementMeta>()
                    }

                    is ApiResult.ServerError -> {
                        // Wrapping the first error code lets callers read it from the failed
                        // Result through SynchronizeException.error.
                        val firstError = result.firstErrorCode()
                        throw SynchronizeException(firstError)
                    }

                    is ApiResult.Failure -> throw result.cause
                }
            }
            // Cancellation must not be swallowed into the result
            val exception = outcome.exceptionOrNull()
            // runCatching also catches CancellationException, so rethrowing it keeps coroutine
            // cancellation from becoming an ordinary failure.
            if (exception is CancellationException) throw exception
            outcome
        }
    }

    companion object {
        private suspend fun mergeMetaData(instance: EntitlementSynchronizer, remoteData: MobileEntitlementMetaDataCollection): List<EntitlementMeta> {
            val allTickets = remoteData.metaData
            // first() suspends until the DAO flow emits and uses only that one snapshot of local
            // entries.
            val localTickets = instance.entitlementStore.dao.getAll().first()

                // List order from the server becomes sortingIndex; missing metadata yields an
                // empty list.
                return (allTickets?.mapIndexed { index, metaData ->
                    val localMeta = localTickets.firstOrNull { it.id == metaData.id }
                    // Local state is only reused while the ticket still points to the same URL
                    val urlIsSame = metaData.url == localMeta?.loadURL
                    // Both values are null when no local entry shares the server id.
                    val type = localMeta?.entitlementObjectType
                    val newState = localMeta?.loadingState

                    EntitlementMeta(
                        id = metaData.id,
                        sortingIndex = index,
                        name = metaData.name,
                        info = metaData.description,
                        price = metaData.price,
                        providerIconUrl = metaData.provider?.iconUrl,
                        loadURL = metaData.url,
                        entitlementObjectType = type.takeIf { urlIsSame },
                        loadingState = when {
                            // For example, a local entry with the same URL keeps its state. If the
                            // URL changed from one link to another, the state becomes null, the
                            // type becomes null and httpStatus becomes 0. It only becomes LOADED
                            // when the new URL is null.
                            newState != null && urlIsSame -> newState
                            metaData.url == null -> LoadingState.LOADED
                            else -> null
                        },
                        httpStatus = localMeta?.httpStatus.takeIf { urlIsSame } ?: 0,
                        purchasedAt = parseToEpochMillis(metaData.timeBought),
                        validFrom = parseToEpochMillis(metaData.timeValidStart),
                        validUntil = parseToEpochMillis(metaData.timeValidEnd),
                        entitlementStatus = metaData.status,
                        bookingId = metaData.bookingId,
                        entitlementOptions = metaData.contextMenuEntries.map { item ->
                            TicketOption(
                                title = item.buttonText,
                                url = item.url
                            )
                        },
                        displayState = metaData.displayState,
                        bookeeType = metaData.bookeeType,
                    )
                } ?: emptyList()).apply { instance.entitlementStore.saveEntitlements(this) }
        }

        /**
         * A null input maps to 0. A string without an offset, or one that does not match the ISO
         * format, throws, and runCatching turns that into a failed synchronization.
         */
        private fun parseToEpochMillis(iso: String?): Long {
            return if (iso != null) {
                ZonedDateTime.parse(iso, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant().toEpochMilli()
            } else {
                0
            }
        }
    }
}
