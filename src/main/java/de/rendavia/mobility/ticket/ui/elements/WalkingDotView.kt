/*
 * Declares an image view that takes a WalkingDotConfig through setConfig; its constructor is
 * visible only to subclasses.
 */
package de.rendavia.mobility.ticket.ui.elements

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.core.WalkingDotConfig

class WalkingDotView protected constructor() : AppCompatImageView(null as Context) {
    fun setConfig(value: WalkingDotConfig) {
        throw NullPointerException()
    }
}
