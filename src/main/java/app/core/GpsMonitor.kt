package app.core

import android.content.Context

/** The context in which a screen checks the device's GPS; a [GpsOffDialogOwner] shows the "GPS off" dialog in it. */
class GpsMonitor(val context: Context) {

    /** A screen that holds a GPS monitor. */
    interface GpsOffDialogOwner {
        val monitor: GpsMonitor
    }
}
