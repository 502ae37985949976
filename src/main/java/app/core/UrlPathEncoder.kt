/*
 * Builds a request URL from a serializable resource object. The object is serialized into named
 * parameters, and a path template is assembled from Resource annotations by walking from the
 * resource up its chain of parents. Placeholders are then filled from the parameters, and the
 * remaining parameters become query parameters.
 */
package app.core

object UrlPathEncoder {
    @JvmStatic
    fun <T> encodeInto(resourcesFormat: ResourcesFormat, serializer: KSerializer<T>, data: T, urlBuilder: RequestUrl) {
        // Serialized values are keyed by name; path placeholders consume them first, and the rest
        // are left for the query.
        val parameters: StringValuesImpl = ParametersImpl(ParametersEncoder(resourcesFormat.serializersModule).apply { serializer.serialize(this, data) }.parameters.values)

        var descriptor: SerialDescriptor? = serializer.descriptor
        val urlFragmentBuilder = StringBuilder()
        while (descriptor != null) {
            val path = descriptor.annotations
                .filterIsInstance<Resource>()
                .single()
                .path
            // Joins the collected path under its parent: for example, "{id}" collected under
            // parent path "/users" becomes "/{id}" and then "/users/{id}". No slash is added when
            // either side already has one.
            if (urlFragmentBuilder.isNotEmpty() && !urlFragmentBuilder.startsWith('/') && !path.endsWith('/')) {
                urlFragmentBuilder.insert(0, '/')
            }
            urlFragmentBuilder.insert(0, path)
            val parents = descriptor
                .elementDescriptors
                .filter { child -> child.annotations.any { it is Resource } }
            // At most one element may itself be a Resource; that element is the next parent, and
            // the walk ends when there is none.
            if (parents.size > 1) {
                throw SerializationException("There are multiple parents for resource ${descriptor.serialName}")
            }
            descriptor = parents.singleOrNull()
        }
        // The leading slash is dropped so the split yields no empty first segment.
        if (urlFragmentBuilder.startsWith('/')) {
            urlFragmentBuilder.deleteAt(0)
        }

        val pathSegments = mutableListOf<String>()
        val usedPlaceholders = mutableSetOf<String>()
        for (part in urlFragmentBuilder.split("/")) {
            pathSegments += when {
                part.startsWith("{") && part.endsWith("}") -> {
                    val key = part.removeSurrounding("{", "}")
                    when {
                        // The form {name?} gives zero or one segment; when the value is missing,
                        // the segment is left out entirely.
                        key.endsWith("?") -> {
                            /* optional param */
                            val values = parameters.getAll(key.dropLast(1))
                            if (values != null) {
                                if (values.size > 1) {
                                    throw SerializationException("Expect zero or one parameter with name: ${key.dropLast(1)}, but found ${values.size}")
                                }
                                usedPlaceholders.add(key.dropLast(1))
                                values
                            } else {
                                listOf()
                            }
                        }

                        // The form {name...} expands to one segment per value, possibly none, and
                        // the name counts as used even when no values exist.
                        key.endsWith("...") -> {
                            /* values param */
                            usedPlaceholders.add(key.dropLast(3))
                            parameters.getAll(key.dropLast(3))
                                ?: listOf()
                        }

                        else -> {
                            /* normal param */
                            val values = parameters.getAll(key)
                            // A plain {name} needs exactly one value; otherwise serialization
                            // fails.
                            if (values == null || values.size != 1) {
                                throw SerializationException("Expect exactly one parameter with name: $key, but found ${values?.size ?: 0}")
                            } else {
                                usedPlaceholders.add(key)
                                values
                            }
                        }
                    }
                }

                else -> listOf(part)
            }
        }
        urlBuilder.encodedPathSegments = pathSegments.map(::encodeUrlPathPart)

        // Parameters that no placeholder consumed are appended as query parameters.
        urlBuilder.parameters.appendAll(parameters.filter { key, _ -> key !in usedPlaceholders })
    }
}
