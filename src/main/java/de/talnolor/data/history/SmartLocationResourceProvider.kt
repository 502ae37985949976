/*
 * Supplies texts and icons for smart-location shortcuts from two parallel string arrays, where one
 * index selects both an alias text and an icon key. Icon keys resolve to drawable resources by
 * name, initials are drawn into a bitmap sized like the emoji mask, and template items come from a
 * third array of indexes into the parallel arrays. makeInitials reduces a name to at most two
 * characters, or "?".
 */
package de.talnolor.data.history

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.core.content.ContextCompat
import de.talnolor.common.R
import de.talnolor.utils.GraphicUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class SmartLocationResourceProvider(val context: Context) {

    private val resources: Resources = context.resources
    private val texts: Array<String> = resources.getStringArray(R.array.haf_takemethere_texts)
    private val iconIds: Array<String> = resources.getStringArray(R.array.haf_takemethere_icon_ids)

    fun getText(index: Int) = texts.getOrNull(index)

    fun getDrawable(index: Int): Drawable? =
        iconIds.getOrNull(index)?.let { getIconForKey(it)?.loadDrawable(context) }

    fun getIconId(index: Int) = iconIds.getOrNull(index)

    /**
     * Only indexes below the shorter array's length have both a text and an icon id.
     */
    fun getIconCount() = minOf(texts.size, iconIds.size)

    fun getIconForInitials(initials: String?): Icon? {
        if (initials.isNullOrEmpty()) return null

        // The mask is used only for its intrinsic size, which sets the bitmap dimensions; without
        // it no icon is made.
        val background = ContextCompat.getDrawable(context, R.drawable.haf_emoji_mask)
            ?: return null

        return Icon.createWithBitmap(
            GraphicUtils.makeBitmapFromText(
                context,
                initials,
                background.intrinsicWidth,
                background.intrinsicHeight,
                context.resources.getDimension(R.dimen.haf_takemethere_initials_border_width),
            )
        )
    }

    /**
     * The key is lowercased and prefixed to form a resource name, so "Home" looks up
     * "haf_emoji_home"; a result of 0 is treated as no such resource and yields null.
     */
    fun getIconForKey(key: String): Icon? =
        GraphicUtils.getDrawableResByName(context, "haf_emoji_${key.lowercase(Locale.getDefault())}")
            .takeIf { it != 0 }
            ?.let { Icon.createWithResource(context, it) }

    /**
     * Built once on first access; an index outside either parallel array is dropped rather than
     * failing.
     */
    val templateItems: List<SmartLocationCandidate> by lazy {
        resources.getIntArray(R.array.haf_takemethere_template_icons)
            .map { index ->
                val text = texts.getOrNull(index)
                val iconId = iconIds.getOrNull(index)
                if (text != null && iconId != null) {
                    SmartLocationCandidateImpl(alias = text, iconKey = iconId)
                } else {
                    null
                }
            }
            .filterNotNull()
    }

    companion object {

        fun makeInitials(s: String): String {

            // Strings of one or two characters are used whole, e.g. "ab" gives "AB".
            if (s.length in 1..2) {
                return s.uppercase(Locale.getDefault())
            }

            var initials = ""
            val fallbackInitials = StringBuilder()

            // Matches one word character or one of the listed extra letters, either at the start
            // of the string or after a space, so each match is a word's first letter with at most
            // one leading space.
            val normalPart =
                "(^| )[\\w\u00C4\u00C1\u00C0\u00C2\u00C5\u00C6\u00C9\u00C8\u00CA\u00CE\u00D6\u00D3\u00D2\u00D4\u00D8\u00DC\u00DA\u00D9\u00DB\u00E4\u00E1\u00E0\u00E2\u00E5\u00E6\u00E9\u00E8\u00EA\u00EE\u00F6\u00F3\u00F2\u00F4\u00F8\u00FC\u00FA\u00F9\u00FB]"
            val pattern = Pattern.compile("($normalPart)")
            val matcher: Matcher = pattern.matcher(s)
            // Stops once two uppercase initials are found; e.g. "Main Central Station" gives "MC".
            while (matcher.find() && initials.length < 2) {
                val match = matcher.group()

                // strip leading and trailing whitespace from the match
                var start = 0
                var end = match.length - 1
                var startValid = false

                // Advances start past leading characters up to and including space, then moves end
                // back over trailing ones, stopping at a non-space on each side.
                while (start <= end) {
                    if ((if (!startValid) match[start] else match[end]) <= ' ') {
                        if (!startValid) {
                            start++
                        } else {
                            end--
                        }
                    } else {
                        if (!startValid) {
                            startValid = true
                        } else {
                            break
                        }
                    }
                }

                val part = match.subSequence(start, end + 1)

                if (fallbackInitials.length < 2) {
                    fallbackInitials.append(part)
                }

                // only use uppercase parts for actual initials
                if (part[0].isUpperCase()) {
                    initials += part
                }
            }

            // E.g. "home office" has no uppercase word start, so the first two starts give "HO";
            // no matches at all, as with an empty string, give "?".
            return when {
                initials.isNotEmpty() -> initials
                fallbackInitials.isNotEmpty() -> fallbackInitials.toString().uppercase(Locale.getDefault())
                else -> "?"
            }
        }

    }

}
