package app.core

import android.content.Context
import android.os.Parcelable

interface TextResource : Parcelable {
	/**
	 * Parcelable, so a text can be passed in a Bundle and resolved later against a Context.
	 */
	fun format(context: Context, vararg args: Any?): CharSequence

	// Formats the text without any arguments
	fun getText(context: Context): CharSequence = format(context, *EMPTY_FORMAT_ARGS)

	/** [getText] under the name the error dialogs use. */
	fun getLabel(context: Context): CharSequence = getText(context)
}
