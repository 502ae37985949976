/*
 * Checks that the application Robolectric creates already serves its shipped settings through
 * AppSettings and MainConfig, and that a value set at run time through ConfigInitializer survives
 * a forced reinitialize. ConfigInitializer.instance is a shared instance, so the test sets
 * TICKETING_BASE_URL back to null at the end, or the override would stay for the tests that
 * follow.
 */
package de.talnolor.app

import app.core.AppSettings
import app.core.ConfigInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartConfigTest {

    @Test
    fun applicationReadsTheShippedConfigAndKeepsRunTimeValuesOverAReload() {
        val app = RuntimeEnvironment.getApplication()
        // TalnolorApplication.onCreate has read res/raw/haf_config.properties
        assertEquals("connection", AppSettings.instance.getString("MAIN_STACK"))
        assertEquals(MainConfig.SearchMethod.ONLINE, MainConfig.getInstance().searchMethod)
        assertEquals(2, AppSettings.config.getViaCount())

        ConfigInitializer.instance.set("TICKETING_BASE_URL", "http://127.0.0.1:4711")
        // ServerInfoTask forces a reload after each server info request
        ConfigInitializer.instance.initialize(app, true)
        assertEquals("http://127.0.0.1:4711", AppSettings.instance.getString("TICKETING_BASE_URL", ""))
        // Shipped values such as navigationMode still read back after the reload alongside the
        // override.
        assertEquals(2, AppSettings.instance.navigationMode)
        ConfigInitializer.instance.set("TICKETING_BASE_URL", null)
    }
}
