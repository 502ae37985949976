/*
 * Keeps locally stored ticket templates in step with the backend as a background job run by
 * WorkManager. Each run first removes expired templates, and their Aztec content when the active
 * backend has a ticket security provider. It then picks tickets to fetch: the IDs passed as input
 * data, or every device ticket lacking a template. Each ticket downloads in its own coroutine, and
 * progress goes to the injected state receiver, ending with AllFinished. The companion object
 * enqueues, cancels and queries one unique work name, and a logout cancels and re-enqueues the
 * job.
 */
package de.rendavia.mticket.services.sync.tickets

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.TickeosLibraryLoginEventListener
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.TicketIdentifier
import de.rendavia.mticket.model.ticketlist.TicketRequestBody
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.ticket.TicketRepository
import de.rendavia.mticket.peer.ticket.TicketStorageHelper
import de.rendavia.mticket.request.BaseHttpResponse
import de.rendavia.mticket.request.ticket.TicketRequest
import de.rendavia.mticket.services.log.LogWorker
import de.rendavia.mticket.utils.CoDispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Worker for downloading ticket templates from the backend.
 * A ticket is only downloaded if it is meant for this device and its template is not expired.
 * @see [ListenableWorker]
 */
class TicketDownloadWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params),
    TickeosLibraryLoginEventListener {

    /**
     * These fields are filled by the inject call at the start of doWork, so nothing may touch them
     * before doWork runs.
     */
    lateinit var coDispatchers: CoDispatchers
    lateinit var ticketMetaRepository: TicketMetaRepository
    lateinit var ticketRepository: TicketRepository
    lateinit var ticketDownloadStateReceiver: TicketDownloadStateReceiver

    override suspend fun doWork(): Result {
        MainComponentLocator.getMainComponent(applicationContext).inject(this)
        return withContext(coDispatchers.io) {

            // The listener is registered only for this run, so a logout during downloading reaches
            // onUserLoggedOut; the finally block unregisters even when a step throws.
            TickeosLibrary.addLoginEventListener(this@TicketDownloadWorker)
            try {
                // The same snapshot of metas feeds both the expiry cleanup and the download
                // selection below.
                val localMetas = ticketMetaRepository.getAll()

                val expiredTicketTemplates = getExpiredTicketTemplates(localMetas)
                TicketStorageHelper.deleteTemplates(applicationContext, expiredTicketTemplates)
                if (BackendManager.getActiveBackend().hasTicketSecurityProvider())
                    deleteAztecContent(expiredTicketTemplates)

                // A null or empty array, as sent by scheduleWork with an empty list, means every
                // eligible ticket; otherwise only the listed purchase IDs are considered. For
                // example, input ["A","B"] with only "A" stored for this device and unexpired
                // yields one identifier.
                val ticketIds = inputData.getStringArray(KEY_LIST_TICKET_IDS)
                val tickets: List<TicketIdentifier> = if (ticketIds.isNullOrEmpty()) {
                    getTicketsToDownload(localMetas)
                } else {
                    getTicketsToDownload(localMetas, ticketIds.asList())
                }

                downloadTicketTemplates(tickets)
            } finally {
                TickeosLibrary.removeLoginEventListener(this@TicketDownloadWorker)
            }
            // Success is returned whatever the single downloads did, since per-ticket failures go
            // through the state receiver; an exception from the cleanup steps propagates out of
            // doWork instead.
            Result.success()
        }
    }

    private suspend fun downloadTicketTemplates(tickets: List<TicketIdentifier>) {
        // coroutineScope waits for every launched download, so AllFinished below is sent only
        // after all children end; the downloads run concurrently on the io dispatcher inherited
        // from doWork.
        coroutineScope {
            for (ticket in tickets) {
                launch {
                    downloadTicketTemplate(ticket)
                }
            }
        }
        // Log work is scheduled only when at least one ticket was attempted.
        if (tickets.isNotEmpty()) LogWorker.scheduleWork(applicationContext, 0L)
        // final state will be provided even for empty lists
        // even though there exists not a single finished task
        ticketDownloadStateReceiver.updateState(TicketDownloadState.AllFinished);
    }

    /**
     * Reports InProgress, requests this one ticket with details, and counts the download as
     * successful only if the response holds a ticket whose purchaseId equals the requested
     * ticketId.
     */
    suspend fun downloadTicketTemplate(ticketIdentifier: TicketIdentifier) {
        try {
            ticketDownloadStateReceiver.updateState(TicketDownloadState.InProgress(ticketIdentifier.ticketId));
            val requestBody = TicketRequestBody()
            // Anonymous tickets are added with the whole identifier, others by their ID alone.
            if (ticketIdentifier.isAnonymous) {
                requestBody.addTicket(ticketIdentifier)
            } else {
                requestBody.addTicket(ticketIdentifier.ticketId)
            }
            requestBody.setLoadDetails(this.applicationContext, true)

            val tickets = TicketRequest.create(this.applicationContext, requestBody).execute()
            var successful = false;
            for (ticket in tickets) {
                if (ticketIdentifier.ticketId == ticket.purchaseId) successful = true
            }
            if (successful) {
                ticketDownloadStateReceiver.updateState(TicketDownloadState.Success(ticketIdentifier.ticketId))
            } else {
                // A response lacking the requested ticket becomes an exception so it takes the
                // same Error path as a network failure.
                throw Exception()
            }
        } catch (e: Throwable) {
            // Errors are caught per ticket, so a thrown failure does not propagate into the shared
            // scope and cancel the other downloads; the status code is taken from the exception
            // through BaseHttpResponse.
            ticketDownloadStateReceiver.updateState(
                TicketDownloadState.Error(
                    ticketIdentifier.ticketId,
                    BaseHttpResponse(e).httpResponseStatus.statusCode
                )
            )
        }
    }

    /**
     * Collects the purchase IDs of the expired metas and deletes their Aztec content in one
     * repository call.
     */
    private suspend fun deleteAztecContent(expiredTicketTemplates: List<BaseTicketMeta>) {
        val ticketIds: MutableList<String> = ArrayList()
        for (meta in expiredTicketTemplates) {
            ticketIds.add(meta.purchaseId)
        }
        ticketRepository.deleteAztecContent(ticketIds)
    }

    /**
     * @param localMetas
     * @return a list of ticket metas whose template expired
     */
    private fun getExpiredTicketTemplates(localMetas: List<BaseTicketMeta>?): MutableList<BaseTicketMeta> {
        val templates: MutableList<BaseTicketMeta> = ArrayList<BaseTicketMeta>()
        // A null list yields an empty result, so nothing is deleted.
        if (localMetas == null) {
            return templates
        }
        for (meta in localMetas) {
            // Only metas that still hold a template and whose template has expired are returned.
            if (meta.hasTemplate() && meta.isTemplateExpired(this.applicationContext)) {
                templates.add(meta)
            }
        }
        return templates
    }

    /**
     * @param localMetas
     * @return a list of ticket identifiers for which tickets should download
     */
    private fun getTicketsToDownload(localMetas: List<BaseTicketMeta>?): MutableList<TicketIdentifier> {
        val tickets: MutableList<TicketIdentifier> = ArrayList<TicketIdentifier>()
        if (localMetas == null) {
            return tickets
        }
        for (meta in localMetas) {
            if (!meta.isTicketForThisDevice(this.applicationContext)) {
                continue
            }
            // Without explicit IDs, a device ticket is picked only when it has no template and its
            // template is not reported as expired.
            if (!meta.hasTemplate() && !meta.isTemplateExpired(this.applicationContext)) {
                tickets.add(meta.ticketIdentifier)
            }
        }
        return tickets
    }

    private fun getTicketsToDownload(
        localMetas: List<BaseTicketMeta>?,
        ticketIds: List<String>
    ): MutableList<TicketIdentifier> {
        val tickets: MutableList<TicketIdentifier> = ArrayList<TicketIdentifier>()
        if (localMetas == null) {
            return tickets
        }
        for (meta in localMetas) {
            if (!meta.isTicketForThisDevice(this.applicationContext)) {
                continue
            }
            // With explicit IDs, a listed device ticket is picked even if it already has a
            // template, as long as that template is not expired.
            if (ticketIds.contains(meta.getPurchaseId()) && !meta.isTemplateExpired(this.applicationContext)) {
                tickets.add(meta.ticketIdentifier)
            }
        }
        return tickets
    }


    override fun onUserLoggedIn() {

    }

    override fun onUserLoggedOut() {
        // Unregisters first so no further login events reach this instance, then blocks until the
        // unique work is cancelled before enqueuing a fresh run with no IDs.
        TickeosLibrary.removeLoginEventListener(this)
        // make sure to cancel work before even starting
        cancel(applicationContext).result.get()
        scheduleWork(applicationContext, emptyList())
    }

    companion object {

        private const val TAG: String = "TicketDownloadWorker"

        // An array of Strings which represents a list of ticket IDs
        private const val KEY_LIST_TICKET_IDS = "TicketIds"

        /**
         * Schedule an immediate download for the specified tickets and prevents a new
         * download work request if downloading is already in progress.
         *
         * @param context
         * @param ticketIds A list of ticket IDs
         * @see [WorkManager]
         */
        fun scheduleWork(context: Context, ticketIds: List<String>): WorkRequest? {
            // Returns null without enqueuing while a run is RUNNING. An ENQUEUED request is not
            // counted here but is kept by the KEEP policy below, in which case the returned
            // request is not the one that runs.
            if (!isRunning(context)) {
                val workManager = WorkManager.getInstance(context)
                val workRequestBuilder = OneTimeWorkRequest.Builder(TicketDownloadWorker::class.java)
                val data = Data.Builder()
                    .put(KEY_LIST_TICKET_IDS, ticketIds.toTypedArray()).build()
                val workRequest = workRequestBuilder.setInputData(data).build()
                // an already enqueued request of this worker is kept
                workManager.enqueueUniqueWork(
                    TicketDownloadWorker::class.java.name,
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )

                return workRequest
            }
            return null
        }

        /**
         * Cancels whatever request holds the shared unique name; callers can wait on the returned
         * Operation, as onUserLoggedOut does.
         */
        fun cancel(context: Context): Operation =
            WorkManager.getInstance(context)
                .cancelUniqueWork(TicketDownloadWorker::class.java.name)

        /**
         * @param context
         * @return True if {@link TicketDownloadWorker} is currently running
         */
        fun isRunning(context: Context): Boolean {
            val workQuery = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(TicketDownloadWorker::class.java.name)

            // get() blocks the calling thread until WorkManager returns the list.
            val workInfoList = workQuery.get()

            for (workInfo in workInfoList) {
                val state = workInfo.state
                // Only RUNNING counts; ENQUEUED, BLOCKED or finished entries lead to false.
                if (state == WorkInfo.State.RUNNING) return true
            }

            return false
        }
    }
}
