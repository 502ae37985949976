/*
 * Produces a y63 serializer from type-argument serializers, either by returning one fixed instance
 * or by calling a supplied function.
 */
package app.core

abstract class SerializerFactory {

    class FixedSerializerFactory(val serializer: y63<*>) : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<y63<*>>): y63<*> {
            return serializer
        }

        /**
         * Fixed factories are equal when their serializers are equal, and the hash follows the
         * same rule.
         */
        override fun equals(other: Any?): Boolean {
            return other is FixedSerializerFactory && (other.serializer == serializer)
        }

        override fun hashCode(): Int {
            return serializer.hashCode()
        }
    }

    class ProvidedSerializerFactory(
        val provider: (List<y63<*>>) -> y63<*>
    ) : SerializerFactory() {
        /**
         * The function runs on every call, so each call may return a different serializer.
         */
        override fun createSerializer(typeArgumentsSerializers: List<y63<*>>): y63<*> {
            return provider(typeArgumentsSerializers)
        }
    }

    abstract fun createSerializer(typeArgumentsSerializers: List<y63<*>>): y63<*>
}
