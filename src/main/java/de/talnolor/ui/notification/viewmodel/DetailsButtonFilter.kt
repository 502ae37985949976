/*
 * True only when the abo is a BaimContext and the details-button preference (default true) is set.
 */
package de.talnolor.ui.notification.viewmodel

import app.core.AppSettings
import app.core.BaimContext
import app.core.PushAbo

object DetailsButtonFilter : (PushAbo?) -> Boolean {
    override fun invoke(abo: PushAbo?) = abo is BaimContext && AppSettings.preferences.getBoolean("PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON", true)
}
