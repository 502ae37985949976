/*
 * Used as a function, it overwrites the options' start location with
 * LocationUtils.createCurrentPosition(context).
 */
package app.core

import android.content.Context
import de.talnolor.utils.LocationUtils

class CurrentPositionModifier(private val context: Context) : (AboParams) -> Unit {

    override fun invoke(options: AboParams) {
        options.startLocation = LocationUtils.createCurrentPosition(context)
    }
}
