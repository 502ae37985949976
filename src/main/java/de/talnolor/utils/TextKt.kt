/*
 * Adds + operators that build a Combine from a text and another text, string or string resource.
 * Also adds view setters that resolve a nullable Text with the view's own context.
 */
@file:JvmName("TextKt")

package de.talnolor.utils

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

operator fun Text.plus(other: Text): Text.Combine {
    return Text.Combine(arrayOf(this, other))
}

fun View.setContentDescription(text: Text?) {
    setContentDescription(text?.get(context))
}

fun TextView.setText(text: Text?) {
    setText(text?.get(context))
}

operator fun Text.plus(other: String): Text.Combine {
    return Text.Combine(arrayOf(this, Text.FromString(other)))
}

operator fun Text.plus(@StringRes other: Int): Text.Combine {
    return Text.Combine(arrayOf(this, Text.FromResource(other)))
}
