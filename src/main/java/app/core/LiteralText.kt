/*
 * Wraps a fixed CharSequence as a TextResource that ignores context and format arguments, with
 * equality and hashing on the text and Parcelable support through TextUtils.
 */
package app.core

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class LiteralText(val text: CharSequence) : TextResource {
    override fun format(context: Context, vararg addFormatArgs: Any?): CharSequence = text

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        // Uses the CharSequence's own equals, so a String and a SpannableString with the same
        // characters compare unequal.
        return other is LiteralText && text == other.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "LiteralText(text=$text)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        // TextUtils writes the text together with its parcelable spans; TextCreator reads it back
        // with the matching CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(text, out, flags)
    }

    class TextCreator : Parcelable.Creator<LiteralText> {
        override fun createFromParcel(`in`: Parcel): LiteralText {
            val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(`in`)
            return LiteralText(text)
        }

        override fun newArray(size: Int): Array<LiteralText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiteralText> = TextCreator()
    }

}
