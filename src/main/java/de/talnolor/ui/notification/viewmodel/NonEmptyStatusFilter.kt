/*
 * True when the status text is non-null and not zero-length.
 */
package de.talnolor.ui.notification.viewmodel

import android.text.TextUtils

object NonEmptyStatusFilter : (String?) -> Boolean {
    override fun invoke(text: String?) = !TextUtils.isEmpty(text)
}
