package app.core

/**
 * Appends all values from the builder to this map.
 *
 * @param builder The builder containing the values to copy.
 */
fun StringValuesMap.copyHeaders(builder: StringValuesBuilder) {
    // appendAll keeps values already stored under the same key.
    builder.entries().forEach { (key, values) ->
        appendAll(key, values)
    }
}
