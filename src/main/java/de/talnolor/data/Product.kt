/*
 * Holds one product's data decoded from JSON, where @JsonNames also accepts short keys such as
 * "cls" or "op", and exposes its messages through ChildMessageHolder. Equality and hashing use
 * only productClass and name, so products that differ in other fields still compare equal.
 */
package de.talnolor.data

import app.core.ChildMessageHolder
import app.core.ListUtils2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class Product @JvmOverloads constructor(
    val name: String? = null,
    val id: String? = null,
    @JsonNames("style") val icon: StyledProductIcon = StyledProductIcon(),
    val lineId: String? = null,
    @JsonNames("line") val lineNumber: String? = null,
    @JsonNames("nr") val journeyNumber: String? = null,
    @JsonNames("cat") val category: String? = null,
    @JsonNames("cls") val productClass: Int = 0,
    @JsonNames("op") @Serializable(with = OperatorSerializer::class) val operator: Operator? = null,
    @JsonNames("stats") val statistics: ProductStatistics? = null,
    @Serializable(with = MessageListSerializer::class) private val messages: List<Message> = emptyList(),
    val himMessageIds: List<String> = emptyList(),
) : ChildMessageHolder {
    /**
     * Counts only the entries in himMessageIds, apart from getMessageCount, which counts the
     * decoded message objects.
     */
    val himMessageCount get() = himMessageIds.size
    override fun getMessageCount() = messages.size

    override fun getMessage(item: Int) = ListUtils2.getOrNull(item, messages) as Message?

    // Products are considered equal when product class and name match
    override fun equals(other: Any?) = when {
        other !is Product -> false
        productClass != other.productClass -> false
        else -> name == other.name
    }

    /**
     * Uses the same two fields as equals so that equal products hash alike; for example, class 2
     * with a null name gives 34.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 17 * productClass + result
        if (name != null) result += 1109 * name.hashCode()
        return result
    }

    override fun toString(): String {
        // A null name falls back to the default string from Any.
        return name ?: super.toString()
    }
}
