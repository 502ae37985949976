/*
 * Pulls the abo out of an AboWithEvents, passing null through unchanged.
 */
package de.talnolor.ui.notification.viewmodel

import app.core.AboWithEvents
import app.core.PushAbo

object AboExtractor : (AboWithEvents?) -> PushAbo? {
    override fun invoke(aboWithEvents: AboWithEvents?) = aboWithEvents?.abo
}
