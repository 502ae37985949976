/*
 * True when the option description is non-null and not zero-length.
 */
package de.talnolor.ui.notification.viewmodel

import android.text.TextUtils

object NonEmptyOptionFilter : (CharSequence?) -> Boolean {
    override fun invoke(description: CharSequence?) = !TextUtils.isEmpty(description)
}
