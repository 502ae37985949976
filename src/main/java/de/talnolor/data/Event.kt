/*
 * Serializable event record with text, location and a MyCalendar date and time; its messages stay
 * private and are read through ChildMessageHolder by index and count.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import kotlinx.serialization.Serializable

@Serializable
data class Event(
        val name: String,
        val description: String?,
        val additionalDescription: String?,
        val extId: String,
        val isAdmissionFree: Boolean,
        val iconId: String?,
        val category: String,
        val webViewUrl: String?,
        val location: Location,
        val dateTime: MyCalendar,
        val imageUrl: String?,
        val groupId: String?,
        private val messages: List<Message>
) : ChildMessageHolder {

    /**
     * An item outside 0 until getMessageCount() throws IndexOutOfBoundsException from the list
     * lookup.
     */
    override fun getMessage(item: Int): Message = messages[item]

    override fun getMessageCount(): Int = messages.size
}
