/*
 * Keeps path segments and their indices in parallel arrays filled up to lastIndex, and renders
 * them as a JSONPath string that starts at the root symbol.
 */
package app.core

/**
 * A helper class to construct JSONPath strings.
 */
class JsonPathBuilder {

    /**
     * values[i] and indices[i] describe the same segment; only slots 0..lastIndex are rendered.
     */
    var values = arrayOfNulls<Any?>(INITIAL_CAPACITY)
    var indices = IntArray(INITIAL_CAPACITY) { -1 }
    var lastIndex: Int = -1

    /**
     * Both arrays are resized to the same length so they stay parallel.
     */
    fun grow() {
        val newSize = lastIndex * 2
        values = values.copyOf(newSize)
        indices = indices.copyOf(newSize)
    }

    /**
     * Example: values holding a list descriptor, a class descriptor whose element 0 is named id,
     * and the string key, with indices 2, 0 and -1, yield $[2].id['key']. A list slot with index
     * -1, another descriptor slot with a negative index, or a marker slot adds nothing; any other
     * value is quoted.
     */
    fun buildPath(): String {
        return buildString {
            append("$")
            for (j: Int in 0..lastIndex) {
                val v = values[j]
                when (v) {
                    is FormatDescriptor -> when (v.kind) {
                        StructuredKind.ListKind -> {
                            if (indices[j] != -1) {
                                append("[")
                                append(indices[j])
                                append("]")
                            }
                        }

                        else -> {
                            if (indices[j] >= 0) {
                                append(".")
                                append(v.getElementName(indices[j]))
                            }
                        }
                    }

                    PathMarker.MARKER -> {
                    }

                    else -> {
                        append("['")
                        append(v)
                        append("']")
                    }
                }
            }
        }
    }

    override fun toString(): String = buildPath()

    private class PathMarker {
        companion object {
            val MARKER = PathMarker()
        }
    }

    private companion object {
        private const val INITIAL_CAPACITY = 8
    }
}
