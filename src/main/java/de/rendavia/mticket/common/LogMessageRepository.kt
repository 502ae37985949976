/*
 * Suspending operations to add, list, delete matching, and clear stored log messages.
 */
package de.rendavia.mticket.common

import de.rendavia.mticket.model.log.LogMessage

interface LogMessageRepository {

    suspend fun deleteAll()

    suspend fun deleteLogMessage(message: String?, messageCode: String?)

    suspend fun getAll(): List<LogMessage>

    suspend fun insert(logMessage: LogMessage)
}
