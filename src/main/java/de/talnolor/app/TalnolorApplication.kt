package de.talnolor.app

import android.app.Application
import app.core.ConfigInitializer
import app.core.PrefsStorage
import app.core.TrackingDefinitions
import app.core.UsageTrackerBridge
import de.talnolor.tracking.ExternalUsageTracker
import de.talnolor.tracking.Webbug

/**
 * The application: sets up what the code expects before the first activity runs, namely the
 * preference stores, the app's configuration (AppSettings/MainConfig) and the tracking handlers.
 */
open class TalnolorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        PrefsStorage.initStorage(this)
        ConfigInitializer.instance.configure(this, false)
        Webbug.addTracker(UsageTrackerBridge(ExternalUsageTracker.getInstance(), TrackingDefinitions.load(this)))
    }
}
