package de.talnolor.ui.notification.viewmodel

import app.core.PushAbo

/**
 * Gives null when no abo is loaded, so no start name shows.
 */
object StartNameMapper : (PushAbo?) -> String? {
    override fun invoke(abo: PushAbo?) = abo?.getStartLocationName()
}
