/*
 * Describes UI text that is resolved only once a Context is available: from a string resource, a
 * plurals resource, a raw string, or a combination of other texts. Format arguments that are
 * themselves Text are resolved first, and Combine resolves each part before merging them,
 * concatenating by default.
 */
package de.talnolor.utils

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Abstract class for representing text that can be resolved to a char sequence later.
 */
@StabilityInferred(parameters = 0)
sealed class Text {
    abstract fun get(context: Context): CharSequence?

    @StabilityInferred(parameters = 0)
    class FromResource(
        @param:StringRes @field:StringRes
        val stringRes: Int,
        vararg val formatArgs: Any?
    ) : Text() {
        override fun get(context: Context): String {
            // Resolving the arguments first lets a Text act as a format argument, for example
            // FromResource(id, FromPlurals(p, 3, 3)) formats with the resolved plural string.
            return context.getString(stringRes, *resolveArgs(context, formatArgs))
        }
    }

    @StabilityInferred(parameters = 0)
    class FromPlurals(
        @param:PluralsRes @field:PluralsRes
        val pluralsRes: Int,
        val quantity: Int,
        vararg val formatArgs: Any?
    ) : Text() {
        override fun get(context: Context): String {
            return context.resources.getQuantityString(
                pluralsRes,
                quantity,
                *resolveArgs(context, formatArgs)
            )
        }
    }

    @StabilityInferred(parameters = 0)
    class FromString(val raw: CharSequence) : Text() {
        /**
         * The raw sequence is returned as is, so any spans it carries are kept.
         */
        override fun get(context: Context): CharSequence? {
            return raw
        }
    }

    @StabilityInferred(parameters = 0)
    class Combine(
        val parts: Array<Text>,
        val transform: Function2<Context, List<CharSequence?>, CharSequence?> = { _, listOfCharSequence ->
            listOfCharSequence.joinToString("")
        }
    ) : Text() {
        override fun get(context: Context): CharSequence? {
            // Parts are resolved in array order. With the default transform, a part that resolves
            // to null is joined as the text "null".
            return transform(context, parts.map { text -> text.get(context) })
        }
    }

    companion object {
        // Texts among the arguments are resolved; a text resolving to null is passed on unchanged
        private fun resolveArgs(context: Context, formatArgs: Array<out Any?>): Array<Any?> {
            return formatArgs.map {
                // In the fallback case, a %s placeholder receives the Text object's toString.
                if (it is Text) it.get(context) ?: it else it
            }.toTypedArray()
        }
    }
}
