/*
 * Declares a binding from LogMessageRepositoryImpl to the LogMessageRepository interface.
 */
package de.rendavia.mticket.common

interface LogMessageModule {

    fun logMessageRepository(logMessageRepository: LogMessageRepositoryImpl): LogMessageRepository

}
