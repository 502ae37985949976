/*
 * True only for a ConnectionPushAbo while the alternatives-button preference, which defaults to
 * true, is set.
 */
package de.talnolor.ui.notification.viewmodel

import de.talnolor.data.ConnectionPushAbo
import app.core.AppSettings
import app.core.PushAbo

object AlternativesButtonFilter : (PushAbo?) -> Boolean {
    override fun invoke(abo: PushAbo?) = abo is ConnectionPushAbo && AppSettings.preferences.getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true)
}
