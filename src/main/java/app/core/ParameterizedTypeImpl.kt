/*
 * A reflective ParameterizedType built from a raw class, an optional owner and a list of type
 * arguments. The arguments are copied into an array at construction, so later changes to the
 * passed list do not affect it. Equality accepts any ParameterizedType with the same raw type, the
 * same owner and element-wise equal arguments.
 */
package app.core

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

@Suppress("LocalVariableName")
class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: ArrayList<Type>
) : ParameterizedType, Type {

    private val typeArguments = typeArguments.toTypedArray()

    override fun getActualTypeArguments(): Array<Type> {
        return typeArguments
    }

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun getRawType(): Class<*> {
        return rawType
    }

    /**
     * Builds the owner's string, then "$" and the raw simple name; without an owner, it uses the
     * raw type's string. Arguments follow, separated by commas inside angle brackets, and are
     * omitted when there are none.
     */
    override fun getTypeName(): String = buildString {
        var _ownerType = ownerType
        if (_ownerType != null) {
            append(typeToString(_ownerType))
            append("$")
            append(rawType.simpleName)
        } else {
            append(typeToString(rawType))
        }

        val _typeArguments = typeArguments
        if (_typeArguments.isNotEmpty()) {
            _typeArguments.joinTo(
                this,
                separator = ", ",
                prefix = "<",
                postfix = ">",
                transform = ::typeToString
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ParameterizedType
                && rawType == other.rawType
                && ownerType == other.ownerType
                && typeArguments.contentEquals(other.actualTypeArguments)
    }

    /**
     * XORs the raw type hash, the owner hash (0 when absent) and the arguments' content hash.
     * Objects that are equal under equals therefore get equal hashes.
     */
    override fun hashCode(): Int {
        var result = rawType.hashCode()
        result = result xor if (ownerType != null) ownerType.hashCode() else 0
        result = result xor typeArguments.contentHashCode()
        return result
    }

    override fun toString(): String {
        return typeName
    }
}
