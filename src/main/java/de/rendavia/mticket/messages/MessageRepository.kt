/*
 * Contract for storing messages from either model Message or service MessageDto lists, recording
 * display history separately, and observing all stored messages as a Flow.
 */
package de.rendavia.mticket.messages

import de.rendavia.mobileservice.messages.dto.MessageDto
import de.rendavia.mticket.model.manifest.Message
import de.rendavia.mticket.model.manifest.MessageHistory
import kotlinx.coroutines.flow.Flow

interface MessageRepository {

    suspend fun deleteAll()

    suspend fun replaceAndUpsert(messages: List<Message>)

    suspend fun replaceAndUpsertDto(messages: List<MessageDto>)

    suspend fun updateHistory(messageHistory: MessageHistory)

    fun getAll(): Flow<List<Message>>
}
