/*
 * Maps an abo to its destination location name, or null for null.
 */
package de.talnolor.ui.notification.viewmodel

import app.core.PushAbo

object DestinationNameMapper : (PushAbo?) -> String? {
    override fun invoke(abo: PushAbo?) = abo?.getDestinationLocationName()
}
