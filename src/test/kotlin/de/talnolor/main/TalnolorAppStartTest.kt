package de.talnolor.main

import android.content.Intent
import de.talnolor.app.menu.navigationactions.StationTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class TalnolorAppStartTest {
    private var controller: ActivityController<TalnolorApp>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(intent: Intent? = null): TalnolorApp {
        val c = (if (intent == null) Robolectric.buildActivity(TalnolorApp::class.java) else Robolectric.buildActivity(TalnolorApp::class.java, intent)).setup()
        controller = c
        var rounds = 0
        while (c.get().viewNavigation?.mainContainerFragment == null && rounds++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return c.get()
    }

    @Test
    fun showStationBoardIntentSwitchesTheShownStack() {
        val app = start()
        controller!!.newIntent(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StationTable.tag, app.viewNavigation!!.currentStack!!.tag)
    }
}
