package de.rendavia.mticket.fragment.debug.invocation

import de.rendavia.mticket.peer.invocation.InvocationEvent
import kotlinx.coroutines.flow.Flow

/**
 * The recorded calls into the shop library (debug screen), newest first.
 */
interface InvocationRepository {
    suspend fun insert(event: InvocationEvent)

    fun getAll(): Flow<List<InvocationEvent>>
}
