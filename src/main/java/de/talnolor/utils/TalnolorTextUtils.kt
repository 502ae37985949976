/*
 * Helpers for styled text, for looking up string resources by name, for comparing and splitting
 * strings, and for parsing HTML. Each span helper turns the text into a SpannableString via
 * valueOf and covers its whole length with one span, so calls can be chained to stack styles. The
 * resource lookups turn a name into an id with getResourceStringId, where 0 means not found, and
 * then fall back to a default. The object at the end exposes the same functions as static methods.
 */
package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.text.Collator

/**
 * True when any URLSpan lies anywhere in the text.
 */
fun Spanned.containsUrlSpan(): Boolean {
    val spans = getSpans(0, length, URLSpan::class.java)
    return spans.isNotEmpty()
}

fun CharSequence?.attachUrl(url: String?): CharSequence {
    val spannedText = SpannableString.valueOf(this)
    spannedText.setSpan(URLSpan(url), 0, spannedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannedText
}

fun CharSequence?.emphasize(): CharSequence {
    val spannedText = SpannableString.valueOf(this)
    spannedText.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        spannedText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannedText
}

fun CharSequence.strikeThrough(): SpannableString {
    val spannedText = SpannableString.valueOf(this)
    spannedText.setSpan(StrikethroughSpan(), 0, spannedText.length, 0)
    return spannedText
}

fun CharSequence.color(color: Int): SpannableString {
    val spannedText = SpannableString.valueOf(this)
    spannedText.setSpan(
        ForegroundColorSpan(color),
        0,
        spannedText.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannedText
}

fun CharSequence.color(context: Context, @ColorRes colorResId: Int): SpannableString {
    return color(
        ContextCompat.getColor(context, colorResId)
    )
}

/**
 * Clicks reach the span only if the TextView showing it has a movement method such as
 * LinkMovementMethod; a null action gives a span that does nothing.
 */
fun CharSequence?.addClickListener(action: Runnable?): CharSequence {
    val spannedText = SpannableString.valueOf(this)
    spannedText.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action?.run()
        }
    }, 0, spannedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannedText
}

/**
 * The id found by name wins; otherwise defaultID is used unless it is -1, which means there is no
 * default and yields null.
 */
fun Context.getResourceStringByName(name: String?, defaultID: Int): String? {
    val id: Int = getResourceStringId(name)
    return if (id != 0) {
        resources.getString(id)
    } else {
        if (defaultID != -1) {
            resources.getString(defaultID)
        } else {
            null
        }
    }
}

/**
 * Same lookup as getResourceTextByName, but any styling is lost in the String conversion.
 */
fun Context.getResourceStringByName(name: String?, defaultValue: String?): String? {
    val result = getResourceTextByName(name, defaultValue)
    return result?.toString()
}

/**
 * Uses getText, so styling in the resource is kept; a null name and an unknown name both give
 * defaultValue.
 */
fun Context.getResourceTextByName(name: String?, defaultValue: CharSequence?): CharSequence? {
    if (name == null) {
        return defaultValue
    }
    val id = getResourceStringId(name)
    val result: CharSequence? = if (id != 0) {
        resources.getText(id)
    } else {
        null
    }
    return result ?: defaultValue
}

fun Context.getStringOrNull(@StringRes resId: Int): String? = if (resId != 0) getString(resId) else null

/**
 * getIdentifier returns 0 for an unknown name, the same value returned for a null name.
 */
@SuppressLint("DiscouragedApi")
fun Context.getResourceStringId(name: String?): Int {
    return if (name != null) {
        resources.getIdentifier(name, "string", packageName)
    } else {
        0
    }
}

/**
 * A space separates text and images only when the text is not empty.
 */
fun getTextWithImages(text: CharSequence, images: List<Drawable>): CharSequence {
    val stb = SpannableStringBuilder()
    stb.append(text)
    if (stb.isNotEmpty()) {
        stb.append(' ')
    }
    for (image in images) {
        stb.appendImage(image)
    }
    return stb
}

/**
 * The image span covers the plain space of the appended pair, and the no-break space follows it.
 * Example: on a builder of length 4 the append makes length 6, and the span covers index 4.
 */
fun SpannableStringBuilder.appendImage(drawable: Drawable) {
    val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
    append(" \u00A0")
    setSpan(span, length - 2, length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    // include another character after the image to avoid spans leaking to following text
    append("\u200B")
}

/**
 * A null argument compares as "---", so null and "---" are equal and two nulls give 0; the
 * collator uses the default locale.
 */
fun compareLocaleStrings(str1: String?, str2: String?): Int {
    val compare = Collator.getInstance()
    compare.strength = Collator.PRIMARY // ignore umlauts and case insensitive
    return compare.compare(
        if (str1 != null) {
            str1
        } else {
            "---"
        }, if (str2 != null) {
            str2
        } else {
            "---"
        }
    )
}

fun CharSequence?.nullToEmpty() = this ?: ""

fun nullToEmpty(text: String?) = text ?: ""

/**
 * Returns the run of digits, or of non-digits, that begins at start and ends before the first
 * character of the other kind or at slength. Example: for "ab12c", start 2 gives "12" and start 0
 * gives "ab". start must be a valid index, and slength must not exceed s.length.
 */
fun getChunk(s: String, slength: Int, start: Int): String {
    val builder = StringBuilder()
    val c = s[start]
    builder.append(c)
    var pos = start + 1
    if (c.isDigit()) {
        while (pos < slength) {
            val c1 = s[pos]
            if (!c1.isDigit()) {
                break
            }
            builder.append(c1)
            pos++
        }
    } else {
        while (pos < slength) {
            val c1 = s[pos]
            if (c1.isDigit()) {
                break
            }
            builder.append(c1)
            pos++
        }
    }
    return builder.toString()
}

/**
 * Only ASCII 0 to 9 count. Inside this package this extension is chosen over the standard
 * library's Char.isDigit, so getChunk does not treat other Unicode digits as digits.
 */
fun Char.isDigit() = this in '0'..'9'

/**
 * A null source gives null; fromHtmlNotNull below turns that into an empty Spanned.
 */
fun fromHtml(source: String?): Spanned? {
    return source?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
}

fun fromHtmlNotNull(source: String?) = fromHtml(source) ?: SpannedString("")

/** The functions above as members of TalnolorTextUtils, the name the Java and Kotlin callers use. */
object TalnolorTextUtils {
    @JvmStatic
    fun emphasize(self: CharSequence?): CharSequence = self.emphasize()

    @JvmStatic
    fun strikeThrough(self: CharSequence): SpannableString = self.strikeThrough()

    @JvmStatic
    fun color(self: CharSequence, color: Int): SpannableString = self.color(color)

    @JvmStatic
    fun color(self: CharSequence, context: Context, colorResId: Int): SpannableString = self.color(context, colorResId)

    @JvmStatic
    fun getResourceStringByName(self: Context, name: String?, defaultID: Int): String? = self.getResourceStringByName(name, defaultID)

    @JvmStatic
    fun getResourceStringByName(self: Context, name: String?, defaultValue: String?): String? = self.getResourceStringByName(name, defaultValue)

    @JvmStatic
    fun getResourceTextByName(self: Context, name: String?, defaultValue: CharSequence?): CharSequence? = self.getResourceTextByName(name, defaultValue)

    @JvmStatic
    fun getStringOrNull(self: Context, resId: Int): String? = self.getStringOrNull(resId)

    @JvmStatic
    fun getResourceStringId(self: Context, name: String?): Int = self.getResourceStringId(name)

    @JvmStatic
    fun getTextWithImages(text: CharSequence, images: List<Drawable>): CharSequence = de.talnolor.utils.getTextWithImages(text, images)

    @JvmStatic
    fun compareLocaleStrings(str1: String?, str2: String?): Int = de.talnolor.utils.compareLocaleStrings(str1, str2)

    // For a String argument, Java picks the String overload below as the more specific one; both
    // return an empty string for null.
    @JvmStatic
    fun nullToEmpty(self: CharSequence?) = self.nullToEmpty()

    @JvmStatic
    fun nullToEmpty(text: String?) = de.talnolor.utils.nullToEmpty(text)

    @JvmStatic
    fun getChunk(s: String, slength: Int, start: Int): String = de.talnolor.utils.getChunk(s, slength, start)

    @JvmStatic
    fun isDigit(self: Char) = self.isDigit()

    @JvmStatic
    fun fromHtml(source: String?): Spanned? = de.talnolor.utils.fromHtml(source)

    @JvmStatic
    fun fromHtmlNotNull(source: String?) = de.talnolor.utils.fromHtmlNotNull(source)
}
