/*
 * Synchronises ticket, credit and trip data with the backend as a WorkManager coroutine worker and
 * stores the results locally. The companion enqueues unique one-time work, skipping it when the
 * last recorded sync is within the cache window unless forced. doWork injects dependencies first,
 * runs executeSyncRequest, and turns the result into success data under CHANGED or failure data
 * holding an HTTP status as JSON. The sync sends anonymous ticket ids, replaces credits and trips,
 * deletes local tickets the server no longer lists, and reconciles the template colours file. It
 * then downloads metadata for new tickets in chunks while publishing progress, prepares the
 * security provider and records the sync time.
 */
package de.rendavia.mticket.services.sync.tickets

import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import de.rendavia.mobileservice.sync.dto.AnonymousTicketsDto
import de.rendavia.mobileservice.sync.dto.SyncRequestDto
import de.rendavia.mobileservice.sync.dto.SyncResponseDto
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.credit.CreditRepository
import de.rendavia.mticket.common.ListUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.crypto.HashAlgorithms
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.exception.AuthRequiredException
import de.rendavia.mticket.exception.HttpResponseStatusException
import de.rendavia.mticket.exception.InvalidSignatureException
import de.rendavia.mticket.helper.ResourceUtils
import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.resource.Resource
import de.rendavia.mticket.model.ticketlist.TicketRequestBody
import de.rendavia.mticket.model.trip.Trip
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.ticket.TicketRepository
import de.rendavia.mticket.peer.ticket.TicketStorageHelper
import de.rendavia.mticket.peer.trip.TripRepository
import de.rendavia.mticket.request.BaseHttpResponse
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.request.ticket.TicketRequest
import de.rendavia.mticket.services.resources.FileUtils
import de.rendavia.mticket.services.resources.ResourceDownloadUseCase
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefs
import app.core.ApiResult
import app.core.SyncRequestHandler
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Date
import javax.inject.Inject

/**
 * All injected lateinit fields are set only by the inject call at the start of doWork, so every
 * member that uses them must run after that call.
 */
class TicketSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val TAG = "TicketSyncWorker"

        /**
         * Values published under KEY_PROGRESS: STARTED once before the chunked downloads, FINISHED
         * or FAILED after each chunk, and STOPPED after the last chunk.
         */
        const val RESULT_META_STARTED = 3
        const val RESULT_META_DOWNLOAD_FINISHED = 4
        const val RESULT_META_DOWNLOAD_FAILED = 5
        const val RESULT_META_STOPPED = 6

        const val KEY_PROGRESS = "WorkerProgress"
        const val KEY_META_COUNT = "${TAG}meta_count"
        const val KEY_META_TICKET_LIST = "${TAG}meta_ticket_list"
        const val HTTP_RESPONSE_STATUS = "http_response_status"
        const val CHANGED = "changed"

        /**
         * Chunk size for metadata requests; with 23 new ticket ids, chunks of 10 give three
         * downloadMetadata calls.
         */
        private const val TICKETS_PER_REQUEST = 10

        // after 15 minutes, the ticket data should be refreshed
        private const val CACHE_TIME_MS = 15 * 60 * 1000L

        /**
         * Blocks the calling thread on the WorkInfo future. It looks up the same unique name that
         * scheduleWork enqueues under, and reports only RUNNING, so work that is enqueued but not
         * yet started gives false.
         */
        fun isRunning(context: Context): Boolean {
            val workInfoList = WorkManager.getInstance(context).getWorkInfosForUniqueWork(TicketSyncWorker::class.java.name).get()
            for (workInfo in workInfoList) {
                if (workInfo.state === WorkInfo.State.RUNNING) {
                    return true
                }
            }
            return false
        }

        /**
         * Cancels by the unique work name, so it reaches whichever request scheduleWork kept.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TicketSyncWorker::class.java.name)
        }

        /**
         * Returns null when the cache window skips scheduling. Otherwise it returns the request
         * built here, even though with KEEP an already pending or running unique work stays and
         * this new request is dropped.
         */
        fun scheduleWork(context: Context, forceRefresh: Boolean): WorkRequest? {
            var syncRequest: WorkRequest? = null
            // Runs on every call, whether or not work gets scheduled.
            ServiceUtils.clearDataIfNecessary(context, ResourceUtils.getAppLanguageISO(context.resources).toString())

            // Check if in cache time or if forced
            val schedule = if (forceRefresh) {
                true
            } else {
                val nowMs = SystemClock.elapsedRealtime()
                val lastSync = ServiceUtils.getLastTicketSyncDate(context)
                // Skips only if the stored time is non-negative, not in the future and at most
                // 900000 ms old. For example, with lastSync 1000000, now 1500000 skips, while now
                // 2000000 schedules. Because elapsedRealtime restarts at boot, a stored value
                // larger than now also schedules.
                !(nowMs >= lastSync && lastSync >= 0L &&
                        nowMs <= lastSync + CACHE_TIME_MS)
            }
            if (schedule) {
                val workManager = WorkManager.getInstance(context)
                val request = OneTimeWorkRequestBuilder<TicketSyncWorker>()
                    .addTag(TAG)
                    .build()
                workManager
                    .enqueueUniqueWork(
                        TicketSyncWorker::class.java.name,
                        ExistingWorkPolicy.KEEP,
                        request
                    )
                syncRequest = request
            }
            return syncRequest
        }
    }

    @Inject
    lateinit var resourceDownloadUseCase: ResourceDownloadUseCase

    @Inject
    lateinit var tripRepository: TripRepository

    @Inject
    lateinit var creditRepository: CreditRepository

    @Inject
    lateinit var ticketMetaRepository: TicketMetaRepository

    @Inject
    lateinit var ticketRepository: TicketRepository

    @Inject
    lateinit var syncRequestHandler: SyncRequestHandler

    @Inject
    lateinit var mNetworkTimeUtils: NetworkTimeUtils

    /**
     * Injection must precede executeSyncRequest, which uses the lateinit fields.
     */
    override suspend fun doWork(): Result {
        MainComponentLocator.getMainComponent(applicationContext)
            .inject(this)

        return try {
            val changed = executeSyncRequest()
            val outputData: Data = Data.Builder()
                .put(CHANGED, changed)
                .build()
            Result.success(outputData)
        } catch (e: HttpResponseStatusException) {
            val httpResponseStatus = e.httpResponseStatus
            if (null != httpResponseStatus) {
                val httpResponseData = Data.Builder()
                    .put(
                        HTTP_RESPONSE_STATUS,
                        HttpResponseStatus.toJson(httpResponseStatus)
                    ).build()
                Result.failure(httpResponseData)
            } else {
                Result.failure()
            }
        } catch (exc: Exception) {
            // Any other exception is wrapped in BaseHttpResponse so that callers still read a
            // status from HTTP_RESPONSE_STATUS.
            val resp = BaseHttpResponse(exc)
            val errorData = Data.Builder()
                .put(
                    HTTP_RESPONSE_STATUS,
                    HttpResponseStatus.toJson(resp.getHttpResponseStatus())
                ).build()
            Result.failure(errorData)
        }
    }

    /**
     * Synchronizes ticket, credit and trip data with the backend and stores it locally.
     * @return true, if ticket data had changed
     */
    private suspend fun executeSyncRequest(): Boolean {
        // Stays false when the work is stopped after the response and on every thrown path.
        var folderStepValuesChanged = false
        // Must run before getActiveBackend below.
        BackendManager.initBackends(applicationContext)

        System.currentTimeMillis()

        // Collect the anonymous tickets to send with the sync request
        val anonymousTicketsDtoList: MutableList<AnonymousTicketsDto> = mutableListOf()
        // Only entries whose isAnonymous flag is set are sent, even among the results of
        // getAnonymousTickets.
        for(ticketMeta in ticketMetaRepository.getAnonymousTickets()) {
            if (ticketMeta.isAnonymous) {
                anonymousTicketsDtoList.add(
                    AnonymousTicketsDto(
                        ticketMeta.purchaseId,
                        ticketMeta.customerCode
                    )
                )
            }
        }

        // Captured once so that the finally block checks the same backend the request used.
        val activeBackend = BackendManager.getActiveBackend()
        try {
            val syncResponseDto: SyncResponseDto

            // A result that is not ApiResult.DataResult throws here. The catch below passes it on,
            // LAST_TICKET_SYNC stays unchanged, and the next scheduleWork call syncs again.
            syncResponseDto = if (activeBackend.hasFeatureTicketSync2()) {
                val result = syncRequestHandler.syncRequestV2(SyncRequestDto(anonymousTicketsDtoList))

                (result as ApiResult.DataResult).value
            } else {
                val result = syncRequestHandler.syncRequest(SyncRequestDto(anonymousTicketsDtoList))

                (result as ApiResult.DataResult).value
            }

            // When stopped after the response, nothing is stored but the sync time is still saved.
            // A non-forced scheduleWork within the next 15 minutes therefore skips. The finally
            // block still runs.
            if (isStopped) {
                SharedPrefs.saveLong(
                    applicationContext,
                    MobileShopPrefKey.LAST_TICKET_SYNC,
                    SystemClock.elapsedRealtime()
                )
                return false
            }

            /** process data from server **/
            val credits = syncResponseDto.credits

            // Cleared before inserting, so a null credits list leaves the table empty.
            creditRepository.deleteAll()
            credits?.let { creditRepository.insertAll(CreditInfo.fromCreditDtoList(it)) }

            tripRepository.deleteAll()
            // Trips are converted using the backend's time zone. Null trips become an empty list,
            // which also leaves the table empty.
            val timeZone = activeBackend.timeZone.toZoneId()
            val trips = syncResponseDto.trips?.map { Trip.toModel(it, timeZone) } ?: emptyList()
            tripRepository.insertAll(trips)

            val ticketsFromService: List<String>? = syncResponseDto.tickets
            // A single snapshot taken before any deletion serves both deleteTickets and
            // prepareMetadataDownload.
            val ticketsInDBOutput = ticketMetaRepository.getAll().map {
                it.purchaseId
            }
            // A null ticket list skips both deletion and download, so both counts are 0.
            val numberDeleted =
               ticketsFromService?.let { deleteTickets(it, ticketsInDBOutput) } ?: 0
            val resource = syncResponseDto.ticketTemplateColors?.let {
                Resource.fromMobileServiceResourceDto(
                    it
                )
            }
            // Download errors inside are logged and not rethrown, so the sync goes on.
            verifyTicketTemplateColorsResource(resource)
            val numberToDownload =
                ticketsFromService?.let { prepareMetadataDownload(it, ticketsInDBOutput) } ?: 0
            // Trips do not count. For example, 0 deleted, 0 new and credits [x] gives true, while
            // 0, 0 and empty or null credits gives false.
            folderStepValuesChanged = (numberDeleted > 0 || numberToDownload > 0 || (credits?.isNotEmpty() == true))

            // Runs after new metadata is stored, so the maximum validity end includes the new
            // tickets.
            checkTicketSecurityProvider()

            // Reached only when every step above completed.
            SharedPrefs.saveLong(
                applicationContext,
                MobileShopPrefKey.LAST_TICKET_SYNC,
                SystemClock.elapsedRealtime()
            )
        } catch (e: Throwable) {
            // an error during the sync, or a cancellation, goes on to doWork and fails the work
            throw e
        } finally {
            // Runs on success, on early stop and on failure alike.
            if (activeBackend.hasFeaturePersonalTopseller()) {
                TicketStorageHelper.calculatePersonalTopSeller(applicationContext)
            }
        }
        return folderStepValuesChanged
    }

    /**
     * With no stored validity end, Date(0) is never after the current date, so nothing happens.
     * makeReadyToSecure runs only for a future end that the provider is not yet ready for.
     */
    private suspend fun checkTicketSecurityProvider() {
        if (!BackendManager.getActiveBackend().hasTicketSecurityProvider()) {
            return
        }
        val ticketSecurityProvider =
            BackendManager.getActiveBackend().getTicketSecurityProvider(applicationContext)
        val validUntil = ticketMetaRepository.getMaximumValidityEnd()?.let {
            Date(it)
        } ?: Date(0)

        if (validUntil.after(mNetworkTimeUtils.currentDate)
            && null != ticketSecurityProvider && !ticketSecurityProvider.isReadyToSecureTickets(
                validUntil
            )
        ) {
            ticketSecurityProvider.makeReadyToSecure(
                applicationContext,
                validUntil
            )
        }
    }

    /**
     * deletes all stored tickets that are no longer known to the service
     * @return	number of deleted tickets
     */
    private suspend fun deleteTickets(
        ticketsFromService: List<String>,
        ticketsInDB: List<String>
    ): Int {
        // Set difference of local minus server ids. For example, DB [A,B,C] and service [B,C,D]
        // give [A]; removeAll drops every occurrence of each id.
        val folderStepsToDelete = ArrayList(ticketsInDB)
        folderStepsToDelete.removeAll(ticketsFromService)

        if (folderStepsToDelete.isEmpty()) {
            return 0
        }

        // Metadata is removed first. The returned count comes from ticketRepository only.
        ticketMetaRepository.deleteByPurchaseId(folderStepsToDelete)

        return ticketRepository.deleteByPurchaseIds(folderStepsToDelete)
    }

    private suspend fun prepareMetadataDownload(
        ticketsFromService: List<String>,
        ticketsInDB: List<String>
    ): Int {
        // only tickets not yet stored locally will be fetched
        val givenTicketIdsBackend = ArrayList(ticketsFromService)
        // Difference of server minus local ids; for the same example this gives [D], and 1 is
        // returned.
        givenTicketIdsBackend.removeAll(ticketsInDB)

        // break, if there is no TicketId to fetch data for
        if (givenTicketIdsBackend.isEmpty()) {
            return 0
        }
        // The total count is published with STARTED so observers can size their progress display.
        val progress: Data = Data.Builder()
            .put(KEY_PROGRESS, RESULT_META_STARTED)
            .put(KEY_META_COUNT, givenTicketIdsBackend.size)
            .build()
        setProgress(progress)

        // download the metadata in chunks of TICKETS_PER_REQUEST tickets
        for (currentTicketIdsList in ListUtils.chopList(
            givenTicketIdsBackend,
            TICKETS_PER_REQUEST
        )) {
            downloadMetadata(currentTicketIdsList)
        }

        // Published only after every chunk returns; an exception that downloadMetadata does not
        // catch skips it.
        val reset = Data.Builder()
            .put(KEY_PROGRESS, RESULT_META_STOPPED)
            .build()
        setProgress(reset)
        return givenTicketIdsBackend.size
    }

    /**
     * Makes the local colours file match the server resource, deleting it when the server sends
     * none.
     */
    private suspend fun verifyTicketTemplateColorsResource(resource: Resource?) {
        val ticketTemplateColorFile = FileUtils.getTicketTemplateColorFile(applicationContext)
        // If it's not on the server, delete it
        // on the device. Server wins!
        if (null == resource) {
            if (ticketTemplateColorFile.exists()) {
                ticketTemplateColorFile.delete()
            }
            return
        }

        // The current and server colors file don't match,
        // so download the new one.
        var doDownload = false
        if (!ticketTemplateColorFile.exists()) {
            doDownload = true
        } else {
            // The algorithm is chosen from the hash string itself, and the comparison ignores
            // case. A null file hash forces a download.
            val hashAlgo = HashAlgorithms.detectShaHashAlgo(resource.hash)
            val currentSha1 = FileUtils.getHash(hashAlgo, ticketTemplateColorFile)
            if (currentSha1 == null || !currentSha1.equals(resource.hash, ignoreCase = true)) {
                doDownload = true
            }
        }
        if (doDownload) {
            try {
                // On failure, the existing file, or its absence, stays as it is.
                resourceDownloadUseCase.downloadFile(resource, ticketTemplateColorFile)
            } catch (ex: Exception) {
                LogCat.stackTrace(TAG, ex)
            }
        }
    }

    /**
     * Requests the metadata of the given tickets and reports the result as worker progress.
     * @param ticketList List of at most ten ticket-ids
     */
    private suspend fun downloadMetadata(
        ticketList: List<String>
    ) {
        // Captured by createProgressData so each progress entry lists this chunk's ids.
        val ticketIdArray = ticketList.toTypedArray()
        // Builds progress data for the chunk, rebuilding it with putAll when a status must be
        // added.
        fun createProgressData(
            progress: Int,
            httpResponseStatus: HttpResponseStatus?
        ): Data {
            var data = Data.Builder()
                .put(KEY_PROGRESS, progress)
                .put(KEY_META_TICKET_LIST, ticketIdArray)
                .build()
            if (null != httpResponseStatus) {
                data = Data.Builder()
                    .putAll(data.keyValueMap)
                    .put(
                        HTTP_RESPONSE_STATUS,
                        HttpResponseStatus.toJson(httpResponseStatus)
                    ).build()
            }
            return data
        }

        // create request
        val info = TicketRequestBody().apply {
            // Requests metadata without details.
            setLoadDetails(applicationContext, false)
            addTicketIds(ticketList)
        }
        val request = TicketRequest.create(applicationContext, info)

        // The exception types listed below are swallowed, so one failing chunk does not stop later
        // chunks. Exceptions outside that list propagate to the caller.
        var progress = RESULT_META_DOWNLOAD_FINISHED
        var httpStatus: HttpResponseStatus? = null
        try {
            // execute request
            request.execute()
        } catch (he: HttpResponseStatusException) {
            progress = RESULT_META_DOWNLOAD_FAILED
            httpStatus = he.httpResponseStatus
        } catch (use: UnsupportedEncodingException) {
            progress = RESULT_META_DOWNLOAD_FAILED
            // Without an HTTP status, a status with code -1 carries the exception instead.
            httpStatus = HttpResponseStatus(-1).apply {
                setException(use)
            }
        } catch (ise: InvalidSignatureException) {
            progress = RESULT_META_DOWNLOAD_FAILED
            httpStatus = HttpResponseStatus(-1).apply {
                setException(ise)
            }
        } catch (iox: IOException) {
            progress = RESULT_META_DOWNLOAD_FAILED
            httpStatus = HttpResponseStatus(-1).apply {
                setException(iox)
            }
        } catch (ae: AuthRequiredException) {
            progress = RESULT_META_DOWNLOAD_FAILED
            httpStatus = HttpResponseStatus(-1).apply {
                setException(ae)
            }
        } finally {
            // Runs after every attempt, so observers receive one progress entry per chunk.
            setProgress(createProgressData(progress, httpStatus))
        }
    }
}
