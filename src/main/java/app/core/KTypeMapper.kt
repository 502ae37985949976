/*
 * Holds the NO_OWNER marker, a factory that creates g94 instances with false, and a helper that
 * rebuilds an s37 for the first type argument.
 */
package app.core

import java.lang.reflect.Type

object KTypeMapper {

        @JvmField
        val NO_OWNER = bj6("NO_OWNER")

        @JvmStatic
        fun createLock() = g94(false)

        @JvmStatic
        fun projectTypeArgument(typeInfo: s37): s37 {
            // Requires c to be non-null with at least one argument whose b_3 is non-null and whose
            // classifier is an n53. Otherwise the !!, the index or the cast throws.
            val first = typeInfo.c!!.arguments[0]
            val argumentType = (first as g73).b_3!!
            val classifier = argumentType.classifier as n53
            val type: Type = n57.d(argumentType)
            return s37(type, classifier, argumentType)
        }
    }
