/*
 * Turns plain Kotlin runtime values into annotation constant wrappers. createConstantValue picks a
 * wrapper by the value's runtime type and sends each primitive array to createArrayValue, which
 * converts the elements one at a time by calling back into createConstantValue. The module
 * argument decides how an array's type is found: it is resolved at once from the module's
 * built-ins, or deferred until a module is given to the returned value.
 */
package app.core

object AnnotationValueFactory {
    fun createArrayValue(
        value: List<Any?>,
        module: ModuleDescriptor?,
        componentType: BuiltInNames
    ): TypeComputedValue {
        // Elements are converted with no module, since each element of a primitive array is a
        // boxed scalar and needs none. Only elements of unlisted types map to null and are
        // dropped, so a ByteArray of [1, 2] gives two ByteConstantValue wrappers.
        val wrapperList = value.toList()
            .mapNotNull { createConstantValue(it, null) }
        return if (module != null) {
            val kotlinType = module.builtIns
                .getPrimitiveArrayKotlinType(componentType)
            ArrayValue(wrapperList, kotlinType)
        } else {
            // Without a module the array type is resolved lazily from the module supplied later
            TypeComputedValue(wrapperList) { m ->
                m.builtIns.getPrimitiveArrayKotlinType(componentType)
            }
        }
    }

    /**
     * Any type not listed returns null, including object arrays such as Array<Int>, while a null
     * input gets its own NullableNothingTypeProvider wrapper. The module only matters in the
     * primitive-array branches.
     */
    fun createConstantValue(value: Any?, module: ModuleDescriptor?): ValueWrapper? {
        val wrapper: ValueWrapper? = when (value) {
            is Byte -> ByteConstantValue(value)
            is Short -> ShortConstantValue(value)
            is Int -> IntegerTypeProvider(value)
            is Long -> LongConstantValue(value)
            is Char -> CharConstantValue(value)
            is Float -> FloatConstantValue(value)
            is Double -> DoubleConstantValue(value)
            is Boolean -> BooleanConstantValue(value)
            is String -> StringConstantValue(value)
            is ByteArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.BYTE
            )

            is ShortArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.SHORT
            )

            is IntArray -> createArrayValue(value.toList(), module, BuiltInNames.INT)
            is LongArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.LONG
            )

            is CharArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.CHAR
            )

            is FloatArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.FLOAT
            )

            is DoubleArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.DOUBLE
            )

            is BooleanArray -> createArrayValue(
                value.toList(),
                module,
                BuiltInNames.BOOLEAN
            )

            null -> NullableNothingTypeProvider()
            else -> null
        }
        return wrapper
    }
}
