package app.core

import android.content.Context
import android.os.Parcelable

/**
 * One argument of a [FormattedText]: resolved against a Context when the text is formatted.
 */
interface FormatArg : Parcelable {
    fun resolve(context: Context): Any?
}
