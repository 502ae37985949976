package de.talnolor.app

import android.app.Application
import app.core.ConfigInitializer
import app.core.PrefsStorage

/**
 * The application: sets up what the code expects before the first activity runs, namely the
 * preference stores and the app's configuration (AppSettings/MainConfig).
 */
open class TalnolorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        PrefsStorage.initStorage(this)
        ConfigInitializer.instance.configure(this, false)
    }
}
