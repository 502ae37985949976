/*
 * True when the interval text is non-null and not zero-length.
 */
package de.talnolor.ui.notification.viewmodel

import android.text.TextUtils

object IntervalTextFilter : (String?) -> Boolean {
    override fun invoke(text: String?) = !TextUtils.isEmpty(text)
}
