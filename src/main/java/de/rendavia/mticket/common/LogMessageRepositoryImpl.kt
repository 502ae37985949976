/*
 * Stores and reads log messages through a DAO by converting between the LogMessage model and
 * LogMessageEntity. Each public method delegates straight to the DAO. The only conversion is the
 * params list, which is saved as a Gson JSON string and parsed back with a shared TypeToken.
 */
package de.rendavia.mticket.common

import de.rendavia.mticket.model.KeyValueParam
import de.rendavia.mticket.model.log.LogMessage
import de.rendavia.mticket.model.log.LogMessageEntity
import de.rendavia.mticket.peer.LogMessageDao
import com.google.gson.reflect.TypeToken

class LogMessageRepositoryImpl(
    private val logMessageDao: LogMessageDao,
) : LogMessageRepository {
    /**
     * The params list is serialized to one JSON string. The id argument is always 0. The entity
     * takes messageCode before message, unlike the LogMessage read in toModel.
     */
    private fun toEntity(logMessage: LogMessage): LogMessageEntity {
        return LogMessageEntity(
            0,
            logMessage.messageCode,
            logMessage.message,
            logMessage.date,
            GsonUtils.getGson().toJson(logMessage.params),
        )
    }

    /**
     * Reverses toEntity. The params JSON is parsed with the TypeToken type and cast to
     * List<KeyValueParam>. The model constructor takes date first.
     */
    private fun toModel(entity: LogMessageEntity): LogMessage {
        return LogMessage(
            entity.date,
            entity.messageCode,
            entity.message,
            GsonUtils.getGson().fromJson<Any>(
                entity.params,
                type,
            ) as List<KeyValueParam>,
        )
    }

    /**
     * Gson needs the generic list type captured here to build KeyValueParam elements instead of
     * plain maps.
     */
    private val type = object : TypeToken<List<KeyValueParam?>?>() {}.type

    override suspend fun getAll(): List<LogMessage> {
        return logMessageDao.getAll().map { toModel(it) }
    }

    override suspend fun insert(logMessage: LogMessage) {
        logMessageDao.insert(toEntity(logMessage))
    }

    override suspend fun deleteLogMessage(message: String?, messageCode: String?) {
        logMessageDao.deleteLogMessage(message, messageCode)
    }

    override suspend fun deleteAll() {
        logMessageDao.deleteAll()
    }
}
