/*
 * Converts ticket metadata between the domain model BaseTicketMeta and the stored TicketMetaEntity
 * rows, and passes reads and writes through to TicketMetaDao. Each row read goes through toModel
 * and each write goes through toEntity. Those two methods store ticket actions and activation as
 * Gson JSON, prices as strings and return-trip dates as epoch milliseconds. Time-dependent queries
 * take their timestamp from a minute ticker, and each tick restarts the DAO query, so the result
 * lists shift as tickets cross their validity bounds even when no rows change. Most calls suspend,
 * but deleteAllLoggedIn blocks its caller.
 */
package de.rendavia.mticket.peer.ticket

import com.google.gson.reflect.TypeToken
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.action.TicketAction
import de.rendavia.mticket.model.ticket.activation.Activation
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.utils.TimeProvider
import java.lang.reflect.Type
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class TicketMetaRepositoryImpl @Inject constructor(
    private val dao: TicketMetaDao,
    private val coDispatchers: CoDispatchers,
    private val timeProvider: TimeProvider,
) : TicketMetaRepository {
    /**
     * Gson needs the full generic type to rebuild nextActions as ArrayList<TicketAction>; a plain
     * class literal would lose the element type to erasure.
     */
    private val actionListType: Type = object : TypeToken<ArrayList<TicketAction>>() {}.type

    // Emits the current time right away and then once every minute.
    private fun minuteTriggerFlow() = flow {
        // The loop has no exit of its own and ends only when its collector is cancelled; flowOn
        // moves the waiting onto the default dispatcher.
        while (true) {
            emit(timeProvider.time)
            delay(1.minutes)
        }
    }.flowOn(coDispatchers.default)

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun deleteByPurchaseId(purchaseIds: List<String>): Int {
        return dao.deleteByPurchaseId(purchaseIds)
    }

    override suspend fun getAll(): List<BaseTicketMeta> {
        return dao.getAll().map(::toModel)
    }

    override suspend fun getAllSortedByPurchaseTime(): List<BaseTicketMeta> {
        return dao.getAllSortedByPurchaseTime().map(::toModel)
    }

    override suspend fun getAnonymousTickets(): List<BaseTicketMeta> {
        // first() takes the DAO flow's current snapshot and stops collecting, so this returns one
        // list rather than following later changes.
        return dao.getAnonymousTickets().first().map(::toModel)
    }

    override fun getAnonymousTicketsAsFlow(): Flow<List<BaseTicketMeta>> {
        return dao.getAnonymousTickets().map { it.map(::toModel) }
    }

    override fun getExpiredTicketsAsFlow(anonymous: Boolean): Flow<List<BaseTicketMeta>> {
        // flatMapLatest cancels the previous minute's DAO subscription when a new tick arrives;
        // within a minute, database changes still re-emit using that tick's time.
        return minuteTriggerFlow().flatMapLatest { time ->
            val daoFlow = if (anonymous) {
                dao.getExpiredTickets(time, true)
            } else {
                dao.getExpiredTickets(time)
            }

            daoFlow.map { it.map(::toModel) }
        }
    }

    override suspend fun getMaximumValidityEnd(): Long {
        return dao.getMaximumValidityEnd()
    }

    // Valid tickets first, filled up with future tickets up to the limit.
    override fun getNewestTicketsAsFlow(limit: Int): Flow<List<BaseTicketMeta>> {
        // Both queries receive the same tick time and limit, and combine emits only after each has
        // produced a list, then again whenever either one changes.
        return minuteTriggerFlow().flatMapLatest { time ->
            combine(
                dao.getValidTickets(time, limit),
                dao.getFutureTickets(time, limit),
            ) { validTickets, futureTickets ->
                buildList {
                    addAll(validTickets.map(::toModel))

                    // Valid tickets are never trimmed here, so the limit on them depends on the
                    // DAO query. Example: with limit 5, 3 valid and 4 future tickets add up to 7,
                    // and the subList clear cuts the list back to 3 valid plus 2 future.
                    if (size < limit) {
                        addAll(futureTickets.map(::toModel))

                        if (size > limit) {
                            subList(limit, size).clear()
                        }
                    }
                }
            }
        }
    }

    override suspend fun getTicketById(purchaseId: String): BaseTicketMeta? {
        return dao.getTicketByPurchaseId(purchaseId)?.let(::toModel)
    }

    override fun getTicketByIdAsFlow(purchaseId: String): Flow<BaseTicketMeta?> {
        return dao.getTicketByPurchaseIdAsFlow(purchaseId).map { it?.let(::toModel) }
    }

    override suspend fun getTicketsByIds(ticketIds: List<String>): List<BaseTicketMeta> {
        // Ids with no matching row come back as null and are dropped, so the result can be shorter
        // than ticketIds.
        return dao.getTicketsByPurchaseIds(ticketIds).filterNotNull().map(::toModel)
    }

    override suspend fun getUnexpiredTickets(): List<BaseTicketMeta> {
        // The time is read once per call, and first() returns the rows unexpired at that moment.
        return dao.getUnexpiredTickets(timeProvider.time).first().map(::toModel)
    }

    override fun getUnexpiredTicketsAsFlow(anonymous: Boolean): Flow<List<BaseTicketMeta>> {
        return minuteTriggerFlow().flatMapLatest { time ->
            if (anonymous) {
                dao.getUnexpiredTickets(time, true)
            } else {
                dao.getUnexpiredTickets(time)
            }
        }.map { it.map(::toModel) }
    }

    override suspend fun hasAnonymousTickets(): Boolean {
        return getAnonymousTickets().isNotEmpty()
    }

    override fun deleteAllLoggedIn() {
        // runBlocking holds the calling thread until the DAO deletion completes, so a caller on a
        // thread that must stay responsive stalls for that whole time.
        runBlocking {
            dao.deleteAllLoggedIn()
        }
    }

    override suspend fun insert(meta: BaseTicketMeta) {
        dao.insert(toEntity(meta))
    }

    override suspend fun update(purchaseId: String, hasTemplate: Boolean, isLoading: Boolean, hasDownloadError: Boolean) {
        dao.update(purchaseId, hasTemplate, isLoading, hasDownloadError)
    }

    override suspend fun updateTicket(ticket: BaseTicketMeta): Boolean {
        // Returns true only when the DAO reports exactly one updated row; a ticket with no
        // matching stored row yields 0 and so false.
        return updateTickets(listOf(ticket)) == 1
    }

    override suspend fun updateTickets(tickets: List<BaseTicketMeta>): Int {
        return dao.update(tickets.map(::toEntity))
    }

    override suspend fun getUnexpiredTickets(before: Long): List<BaseTicketMeta> {
        // The current time and the caller's before bound are both handed to the DAO; how it
        // compares them is decided by its query.
        val time = timeProvider.time
        val attrs = dao.getUnexpiredTickets(time, before)
        return attrs.map(::toModel)
    }

    private fun toEntity(meta: BaseTicketMeta): TicketMetaEntity {
        // Gson writes a null list or activation as the JSON text null, which fromJson in toModel
        // reads back as null.
        val nextActions = GsonUtils.getGson().toJson(meta.ticketActions)
        val price = meta.price?.toString()
        val vat = meta.vat?.toString()
        val activation = GsonUtils.getGson().toJson(meta.activation)
        // Dates are stored as epoch milliseconds via getTime, and toModel rebuilds them with
        // Date(it); a null date stays null both ways.
        val returnTripValidityBegin = meta.returnTripValidityBegin?.time
        val returnTripValidityEnd = meta.returnTripValidityEnd?.time

        return TicketMetaEntity(
            metaId = meta.metaId,
            purchaseId = meta.purchaseId,
            title = meta.title,
            description = meta.description,
            anonymous = meta.isAnonymous,
            customerCode = meta.customerCode,
            validityBegin = meta.validityBegin,
            validityEnd = meta.validityEnd,
            displayValidityEnd = meta.displayValidEnd,
            displayTicketTemplateEnd = meta.displayTicketTemplateEnd,
            validDateTime = meta.validDatetimeString,
            purchaseTimestamp = meta.purchaseDatetime,
            distributionMethod = meta.distributionMethod,
            nextActions = nextActions,
            price = price,
            vat = vat,
            currency = meta.currency,
            deviceIdentifier = meta.deviceIdentifier,
            activation = activation,
            returnTripValidityBegin = returnTripValidityBegin,
            returnTripValidityEnd = returnTripValidityEnd,
            hasTemplate = meta.hasTemplate(),
            loading = meta.isLoading,
            hasDownloadError = meta.hasDownloadError(),
            ticketSecurityEnabled = meta.isTicketSecurityEnabled,
            ticketSecurityFallback = meta.isTicketSecurityFallback,
        )
    }

    private fun toModel(attr: TicketMetaEntity): BaseTicketMeta {
        val meta = BaseTicketMeta().apply {
            metaId = attr.metaId
            purchaseId = attr.purchaseId
            title = attr.title
            description = attr.description
            isAnonymous = attr.anonymous
            customerCode = attr.customerCode
            validityBegin = attr.validityBegin
            validityEnd = attr.validityEnd
            displayValidEnd = attr.displayValidityEnd
            displayTicketTemplateEnd = attr.displayTicketTemplateEnd
            validDatetimeString = attr.validDateTime
            purchaseDatetime = attr.purchaseTimestamp
            distributionMethod = attr.distributionMethod
            // The nextActions text is parsed with actionListType so the elements come back as
            // TicketAction instead of generic maps.
            ticketActions = GsonUtils.getGson().fromJson(attr.nextActions, actionListType)
            // Price and VAT are restored through their string setters, mirroring the toString
            // calls in toEntity.
            setPriceString(attr.price)
            setVatString(attr.vat)
            currency = attr.currency
            deviceIdentifier = attr.deviceIdentifier
            activation = GsonUtils.getGson().fromJson(attr.activation, Activation::class.java)
            returnTripValidityBegin = attr.returnTripValidityBegin?.let { Date(it) }
            returnTripValidityEnd = attr.returnTripValidityEnd?.let { Date(it) }
            setTemplate(attr.hasTemplate)
            isLoading = attr.loading
            setDownloadError(attr.hasDownloadError)
            isTicketSecurityEnabled = attr.ticketSecurityEnabled
            isTicketSecurityFallback = attr.ticketSecurityFallback
        }

        return meta
    }
}
