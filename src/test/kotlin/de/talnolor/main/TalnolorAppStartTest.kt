/*
 * Each test launches the activity through start, which keeps the controller so that tearDown can
 * pause, stop and destroy it and then drain the looper. The tests cover the first stack and the
 * drawer's entries, a drawer provider passed through a parcelled intent, intents that switch the
 * stack or quit, and which navigation the banner follows.
 */
package de.talnolor.main

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.app.menu.NavigationMenuBuilder
import de.talnolor.app.menu.TalnolorDrawerProviderTickeos
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.sideDrawer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import app.core.SectionNavigationManager

@RunWith(RobolectricTestRunner::class)
class TalnolorAppStartTest {
    /**
     * Null until start runs; tearDown then does nothing for a test that never started.
     */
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
        // Waits at most 100 rounds of at least 20 ms, about 2 s. It does not fail here; the
        // callers' asserts catch a missing screen.
        while (c.get().viewNavigation?.mainContainerFragment == null && rounds++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return c.get()
    }

    /**
     * Collects texts depth-first. Null and views that are neither TextView nor ViewGroup give
     * nothing.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launchShowsTheMainStackAndTheDrawerListsTheSideDrawerEntries() {
        val app = start()
        assertNotNull(app.viewNavigation!!.mainContainerFragment)
        assertEquals("connection", app.viewNavigation!!.currentStack!!.tag)
        // every row the drawer's adapter binds, also the ones below the visible part
        val list = app.drawerManager!!.menuView as RecyclerView
        val adapter = list.adapter!!
        // Each holder is created for its item's view type, so every kind of row is bound as the
        // adapter would bind it.
        val drawerTexts = (0 until adapter.itemCount).flatMap { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView)
        }
        // Builds the side drawer's menu model afresh as the expected list. filterIsInstance skips
        // builder items that are not actions, since only actions carry a title to look for.
        val menu = NavigationMenuBuilder().apply { sideDrawer() }
        menu.items.filterIsInstance<NavigationMenuBuilder.ActionBuilder>().forEach {
            val title = app.getString(it.action.title)
            // The message names the missing title.
            assertTrue("drawer lacks $title", drawerTexts.contains(title))
        }
    }

    /** A drawer provider handed in the intent comes through a parcel, as Android passes it, and is the drawer's provider. */
    @Test
    fun drawerProviderInTheIntentIsUnparcelledAndUsed() {
        val parcel = Parcel.obtain()
        // Writing the whole intent to a parcel and reading it back puts the provider through its
        // Parcelable form.
        Intent().putExtra("de.talnolor.app.menu.drawer", TalnolorDrawerProviderTickeos()).writeToParcel(parcel, 0)
        // Rewinds to the start; otherwise createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertTrue(start(intent).drawerMenuProvider is TalnolorDrawerProviderTickeos)
    }

    @Test
    fun showStationBoardIntentSwitchesTheShownStack() {
        val app = start()
        // newIntent delivers the intent to the running activity, and the looper turn lets the
        // stack switch finish before the tag is read.
        controller!!.newIntent(Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StationTable.tag, app.viewNavigation!!.currentStack!!.tag)
    }

    /** The navigation banner hears the navigation bound last: its stop hides the banner. */
    @Test
    fun theNavigationBannerFollowsTheNavigationBoundLast() {
        val app = start()
        // The banner is allowed to show navigation before anything is bound to it.
        val banner = app.navigationBanner!!.apply { navigationAllowed = true }
        val last = SectionNavigationManager(app, null, null)
        // This first manager is bound and then replaced; only stopping last is checked to hide the
        // banner.
        banner.bindNavigation(SectionNavigationManager(app, null, null))
        banner.bindNavigation(last)
        last.navigationActive = true
        banner.setNavigationActivated(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, banner.visibility)
        // Stopping the manager bound last hides the banner; the looper turn applies the change
        // before visibility is read.
        last.stopNavigation(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(banner.visibility != View.VISIBLE)
    }

    @Test
    fun quitIntentWithoutExitAppFinishesTheActivity() {
        val app = start()
        controller!!.newIntent(Intent("de.talnolor.android.dbmtx.intent.action.QUIT"))
        // Checked straight after newIntent with no looper turn, so the activity is already
        // finishing by the time the intent has been handled.
        assertTrue(app.isFinishing)
    }
}
