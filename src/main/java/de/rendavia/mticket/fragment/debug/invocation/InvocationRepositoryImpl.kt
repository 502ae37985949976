/*
 * Stores and reads the recorded calls behind the InvocationRepository interface through
 * InvocationDao. insert turns an InvocationEvent into an InvocationEventEntity and then trims the
 * table; getAll maps every list the DAO emits back into events.
 */
package de.rendavia.mticket.fragment.debug.invocation

import de.rendavia.mticket.peer.invocation.InvocationDao
import de.rendavia.mticket.peer.invocation.InvocationEvent
import de.rendavia.mticket.peer.invocation.InvocationEventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * Keeps the newest recorded calls in the invocation table; kind and result are stored as their
 * ordinals.
 */
class InvocationRepositoryImpl @Inject constructor(private val invocationDao: InvocationDao) : InvocationRepository {

    /**
     * The result is stored as the decimal text of its ordinal, and a null args becomes the text
     * "null".
     */
    override suspend fun insert(event: InvocationEvent) {
        invocationDao.insert(
            InvocationEventEntity(
                event.time,
                event.kind.ordinal,
                event.method,
                event.args?.toString() ?: "null",
                event.result.ordinal.toString(),
                event.exception,
            )
        )
        // Runs after every insert, so the new row is already in the table when it is trimmed.
        invocationDao.deleteRowsOverLimit()
    }

    override fun getAll(): Flow<List<InvocationEvent>> = invocationDao.getAll().map { entities ->
        entities.map {
            // The result text goes back through toInt, so a stored "2" comes back as 2.
            InvocationEvent(it.time, it.kind, it.method, it.args, it.result.toInt(), it.exception)
        }
    }
}
