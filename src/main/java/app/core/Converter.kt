package app.core

import java.nio.charset.Charset
import java.util.ArrayList
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Throws an IllegalArgumentException with no message when value is false.
 */
fun require(value: Boolean) {
    if (!value) {
        throw IllegalArgumentException()
    }
}

// Tries each converter in turn; if none produced a value, an open channel is returned as is.
suspend fun convertBody(
    list: ArrayList<Converter>,
    body: ByteChannel,
    type: TypeInfo,
    charset: Charset,
): Any? = list.asFlow()
    .map { it.deserialize(charset, type, body) }
    .firstOrNull { it != null || body.isClosedForRead() }
    ?: if (body.isClosedForRead()) {
        // A closed body that no converter handled becomes EmptyHolder2 only for nullable target
        // types. Otherwise conversion fails.
        if (type.kotlinType?.isMarkedNullable == true) {
            EmptyHolder2
        } else {
            throw ServiceException("No suitable converter found for $type")
        }
    } else body
