/*
 * Holds a connection list whose entries are deduplicated by checksum and ranked per score group
 * and sort type. applyResult folds each service frame of a search result into the checksum map,
 * the per-group score, sort type and message maps and the scroll context ids, then rebuilds the
 * base list from the map. withConnection and withSortType return copies made by the copy
 * constructor instead of changing this instance. ScoreGroupProvider reads the same maps live to
 * serve per-group entries, sort types and messages.
 */
package app.core

import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.Message
import de.talnolor.data.MyCalendar
import de.talnolor.data.SotState
import de.talnolor.hci.model.HCIMessage
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_PartialSearch
import de.talnolor.hci.model.HCIServiceResult_SearchOnTrip
import de.talnolor.hci.model.HCIServiceResult_TripSearch
import java.util.EnumMap
import java.util.HashMap

class ScoredConnections : ConnectionListBase, TripLike {
    /**
     * The full set of known connections keyed by checksum; applyResult rebuilds the connections
     * list from its values, and score maps refer to connections only through these keys.
     */
    val connectionsByChecksum: HashMap<String, Connection> = HashMap<String, Connection>()
    /**
     * Nested as group id, then sort type, then connection checksum, then score.
     */
    val scoresByGroup: HashMap<String, MutableMap<ConnectionSortType, MutableMap<String, Long>>> = HashMap<String, MutableMap<ConnectionSortType, MutableMap<String, Long>>>()
    val messagesByGroup: HashMap<String, MutableList<Message>> = HashMap<String, MutableList<Message>>()
    val sortTypeByGroup: HashMap<String, ConnectionSortType> = HashMap<String, ConnectionSortType>()
    /**
     * Scroll forward context from the last frame when setOutbound is true; applyResult sets
     * hasOutbound from whether it is non-null.
     */
    var outboundSotId: String? = null
    val groupProvider: ScoreGroupProvider = ScoreGroupProvider(this)
    var returnSotId: String? = null
    override fun getFilter(): ConnectionRepository = groupProvider

    override fun getChildMessageHolders(): List<ChildMessageHolder> {
        return connections
    }

    /**
     * Returns null when no connection has this checksum or when a master connection would be
     * replaced by a non-master one, returns this for the same instance, and otherwise returns a
     * copy with the entry replaced both in the map and, found by identity, in the list.
     */
    override fun withConnection(newConnection: Connection): ConnectionListState? {
        val connection = connectionsByChecksum[newConnection.checksum] ?: return null
        if (connection === newConnection) return this
        if (connection.id == "MASTERCON-0" && newConnection.id != "MASTERCON-0") {
            return null
        }
        val cc = ScoredConnections(this)
        cc.connectionsByChecksum[newConnection.checksum] = newConnection
        val index = cc.connections.indexOfFirst { it === connection }
        if (index >= 0) cc.connections[index] = newConnection
        return cc
    }

    constructor(
        requestParams: AboParams,
        connections: List<Connection>,
        messages: List<Message>,
        hasReturn: Boolean,
        hasOutbound: Boolean,
        calendar: MyCalendar?,
        state: SotState?,
        sortType: ConnectionSortType
    ) : super(requestParams, connections, messages, hasReturn, hasOutbound, calendar, false, state, sortType)

    /**
     * Inner score maps are copied into new HashMaps so score changes on the copy do not reach this
     * instance, while messagesByGroup is copied with putAll, so both instances share the same
     * message lists.
     */
    constructor(cc: ScoredConnections) : this(cc.getRequestParams(), cc.connections, cc.messages, cc.hasReturn, cc.hasOutbound, cc.getCalendar(), cc.state, cc.sortType) {
        outboundSotId = cc.outboundSotId
        returnSotId = cc.returnSotId
        connectionsByChecksum.putAll(cc.connectionsByChecksum)
        for ((key, scores) in cc.scoresByGroup) {
            val sts = HashMap<ConnectionSortType, MutableMap<String, Long>>()
            for ((key1, scores1) in scores) {
                val scs = HashMap<String, Long>()
                scs.putAll(scores1)
                sts[key1] = scs
            }
            scoresByGroup[key] = sts
        }
        messagesByGroup.putAll(cc.messagesByGroup)
        sortTypeByGroup.putAll(cc.sortTypeByGroup)
    }

    fun applyResult(result: HCIResult, setOutbound: Boolean, setReturn: Boolean) {
        val frames = result.svcResL.iterator()
        while (frames.hasNext()) {
            val frame = frames.next()
            val svcRes = frame.res
            val te: TripSearchResult
            te = if (svcRes is HCIServiceResult_TripSearch) {
                TripSearchResultWrapper(svcRes)
            } else if (svcRes is HCIServiceResult_SearchOnTrip) {
                SearchOnTripResultWrapper(svcRes)
            } else {
                // Frames of any other result type are skipped without touching state.
                if (svcRes !is HCIServiceResult_PartialSearch) continue
                PartialSearchResultWrapper(svcRes)
            }
            val sotCtx = te.sotContext
            if (sotCtx != null) {
                // The calendar becomes the context's calculation date with its calculation time;
                // frames without a context keep the previous value.
                calendar = DateConverter.parseDate(sotCtx.calcDate).withTime(DateConverter.parseTime(sotCtx.calcTime))
            }
            if (setOutbound) {
                outboundSotId = te.outCtxScrollForward
            }
            if (setReturn) {
                returnSotId = te.outCtxScrollBackward
            }
            val conCount = te.outConnections.indices
            // Each index of the frame's outgoing connections becomes one Connection; te.common
            // must be non-null here or the !! throws.
            val conList = conCount.map { buildConnection(te.fpB, te.fpE, te.outConnections[it], te.common!!, te.outGlobalMessages, false) }
            conList.forEach {
                val existingCon = connectionsByChecksum[it.checksum]
                // A master connection with the same checksum is never overwritten by a non-master
                // one.
                if (existingCon != null && existingCon.id == "MASTERCON-0" && it.id != "MASTERCON-0") {
                    // Keep an existing master connection.
                    return@forEach
                }
                connectionsByChecksum[it.checksum] = it
            }
            val scoreSettings = te.outConnectionScoreGroupSettings
            val groups = scoreSettings?.conGrpL?.let { conGrpL ->
                conGrpL.map { it.subL }.flatten() + conGrpL
            }
            groups?.forEach { group ->
                this.sortTypeByGroup[group.grpid] = group.initScoringType.toSortType()
                val scoresBySort = this.scoresByGroup.getOrPut(group.grpid) { EnumMap<ConnectionSortType, MutableMap<String, Long>>(ConnectionSortType::class.java) }
                group.conScoringL.forEach { scoring ->
                    val scoresByCon = scoresBySort.getOrPut(scoring.type.toSortType()) { HashMap<String, Long>() }
                    scoring.conScoreL.forEach { conScore ->
                        conScore.conRefL.map { conRef -> conList.getListItem(conRef.toInt()) }.forEach { con ->
                            if (con != null) {
                                scoresByCon[con.checksum] = conScore.score
                            }
                        }
                    }
                }
                // A group's messages list its sub-groups' messages first, then its own, and are
                // appended to the list already stored for that group.
                val messages = ((group.subL.map { it.msgL }.flatten() + group.msgL) as List<HCIMessage>)
                val msgList = this.messagesByGroup.getOrPut(group.grpid) { mutableListOf<Message>() }
                DateConverter.addMessages(msgList, messages, te.common, true, null)
            }
            // The list is rebuilt from every connection merged so far, not only this frame's, then
            // sorted by TIME_AUTO.
            connections.clear()
            connections += connectionsByChecksum.values
            sortBy(ConnectionSortType.TIME_AUTO)
            DateConverter.addMessages(messages, te.outGlobalMessages, te.common, true, null)
            DateConverter.addMessages(messages, te.retGlobalMessages, te.common, true, null)
        }
        // Evaluated once after all frames; when both flags were false the ids keep their earlier
        // values and these flags still follow them.
        hasOutbound = outboundSotId != null
        hasReturn = returnSotId != null
    }

    override fun withSortType(sortType: ConnectionSortType): ConnectionListState {
        if (sortType == this.sortType) return this
        // Sorting happens on the copy, so this instance keeps its sort type.
        return ScoredConnections(this).also { it.sortBy(sortType) }
    }

    /**
     * Reads the owner's maps on each call, so entries reflect results applied after the provider
     * was created.
     */
    class ScoreGroupProvider(private val owner: ScoredConnections) : ConnectionRepository {

        class GroupMessageHolder(owner: ScoredConnections, groupId: String) : app.core.GroupMessageHolder {
            override fun getMessageCount(): Int = messages?.size ?: 0
            val messages: List<Message>?

            init {
                // Looked up once at construction; for an unknown group the count is 0 and
                // getMessage returns null.
                messages = owner.messagesByGroup[groupId]
            }

            override fun getMessage(i: Int): Message? {
                return messages?.get(i)
            }

            override fun getChildMessageHolders(): List<ChildMessageHolder> = emptyList()
        }

        override fun getSortType(groupId: String): ConnectionSortType? {
            return owner.sortTypeByGroup[groupId]
        }

        override fun findFilter(groupId: String): GroupMessageHolder {
            return GroupMessageHolder(owner, groupId)
        }

        override fun getConnections(groupId: String, type: ConnectionSortType): List<ConnectionEntry> {
            val conGroupMap = owner.scoresByGroup[groupId] ?: return emptyList()
            val conMap = conGroupMap[type] ?: return emptyList()
            return conMap.entries.map {
                // Scores whose checksum has no known connection are dropped; result order follows
                // the HashMap's iteration order.
                val con = owner.connectionsByChecksum[it.key] ?: return@map null
                // The master connection is listed with score 0.
                val score = if (con.id == "MASTERCON-0") 0L else it.value
                ConnectionEntry(con, score)
            }.filterNotNull()
        }

    }

}
