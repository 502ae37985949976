/*
 * Converts messages between the domain model, the server DTO and the flat database row that
 * MessageDao stores, and routes every repository call to the DAO. Writes go through one of the two
 * toEntity overloads, and reads go through toModel. Dates are kept as epoch milliseconds, and the
 * action list is kept as a Gson JSON string. The nested MessageHistory is flattened into history
 * columns. Only the domain path carries history. The DTO path writes empty history, and
 * updateHistory rewrites just those columns for one message id.
 */
package de.rendavia.mticket.messages

import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import de.rendavia.mobileservice.messages.dto.MessageDto
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.manifest.Message
import de.rendavia.mticket.model.manifest.MessageAction
import de.rendavia.mticket.model.manifest.MessageHistory
import java.time.ZoneOffset
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class MessageRepositoryImpl @Inject constructor(private val messageDao: MessageDao) : MessageRepository {

    /**
     * Flattens a domain message for storage. A message without a history gets null history columns
     * and a never-show-again flag of false, so the row reads back with no history.
     */
    private fun toEntity(message: Message): MessageEntity {
        return MessageEntity(
            id = message.id,
            from = message.from?.time,
            to = message.to?.time,
            type = message.type,
            interval = message.interval,
            title = message.title,
            content = message.content,
            actions = GsonUtils.getGson().toJson(message.actions),
            historyLastShownTimestamp = message.history?.lastShownDate?.time,
            historyLastShownSessionId = message.history?.lastShownSessionId,
            historyLastCancelTimestamp = message.history?.lastCancelDate?.time,
            historyLastCancelSessionId = message.history?.lastCancelSessionId,
            historyNeverShowAgain = message.history?.shouldNeverShowAgain() ?: false
        )
    }

    /**
     * The DTO's from and to are read as UTC wall-clock times, so a DTO value of 2024-01-01T00:00
     * is stored as that instant in UTC, not in the device zone. A DTO has no display history, so
     * every history column is empty.
     */
    private fun toEntity(dto: MessageDto): MessageEntity {
        return MessageEntity(
            id = dto.id,
            from = dto.from?.toInstant(ZoneOffset.UTC)?.toEpochMilli(),
            to = dto.to?.toInstant(ZoneOffset.UTC)?.toEpochMilli(),
            type = dto.type,
            interval = dto.interval,
            title = dto.title,
            content = dto.content,
            actions = GsonUtils.getGson().toJson(dto.actions),
            historyLastShownTimestamp = null,
            historyLastShownSessionId = null,
            historyLastCancelTimestamp = null,
            historyLastCancelSessionId = null,
            historyNeverShowAgain = false
        )
    }

    @VisibleForTesting
    fun toModel(entity: MessageEntity): Message {
        // Rebuilds the domain message from a row. It is the inverse of the toEntity overloads,
        // with millisecond values turned back into Date.
        return Message().apply {
            id = entity.id
            from = entity.from?.let { Date(it) }
            to = entity.to?.let { Date(it) }
            type = entity.type
            interval = entity.interval
            title = entity.title
            content = entity.content
            // Unparseable action JSON becomes an empty list, so one corrupt row does not break
            // loading the whole message list.
            actions = try {
                val foodType = object : TypeToken<ArrayList<MessageAction>>() {
                }.getType()
                // a message without actions is stored as "null"
                val actions: List<MessageAction> = GsonUtils.getGson().fromJson(entity.actions, foodType) ?: emptyList()
                // Actions without type or title are dropped
                actions.filter { action: MessageAction -> action.type != null && action.title != null }
            } catch (e: JsonParseException) {
                emptyList()
            }
            // A history only exists once the message has been shown
            entity.historyLastShownTimestamp?.let { lastShownTimestamp ->
                history = MessageHistory().apply {
                    // The history shares the message id, which is the key that updateHistory later
                    // writes back through.
                    id = entity.id
                    lastShownDate = Date(lastShownTimestamp)
                    lastShownSessionId = entity.historyLastShownSessionId
                    // A message can have been shown without being cancelled, so the cancel date
                    // and cancel session stay null in that case.
                    lastCancelDate = entity.historyLastCancelTimestamp?.let { Date(it) }
                    lastCancelSessionId = entity.historyLastCancelSessionId
                    setNeverShowAgain(entity.historyNeverShowAgain)
                }
            }
        }
    }

    override suspend fun deleteAll() {
        messageDao.deleteAll()
    }

    override fun getAll(): Flow<List<Message>> {
        // Re-maps the whole list on every emission of the DAO flow, so collectors see fresh domain
        // objects after each database change.
        return messageDao.getAll().map { messageEntities ->
            messageEntities.map { toModel(it) }
        }
    }

    override suspend fun replaceAndUpsert(messages: List<Message>) {
        // Domain messages keep their history fields, unlike the DTO variant below.
        messageDao.replaceAndUpsert(messages.map { message -> toEntity(message) })
    }

    override suspend fun replaceAndUpsertDto(messages: List<MessageDto>) {
        messageDao.replaceAndUpsert(messages.map { messageDto -> toEntity(messageDto) })
    }

    override suspend fun updateHistory(history: MessageHistory) {
        // Writes only the history columns of the row matching history.id. The message content is
        // not touched.
        messageDao.updateHistory(
            id = history.id,
            historyLastShownTimestamp = history.lastShownDate?.time,
            historyLastShownSessionId = history.lastShownSessionId,
            historyLastCancelTimestamp = history.lastCancelDate?.time,
            historyLastCancelSessionId = history.lastCancelSessionId,
            historyNeverShowAgain = history.shouldNeverShowAgain()
        )
    }
}
