package de.talnolor.places

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ConfigInitializer
import app.core.StationTableResultScreen
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import hci.HciStubServer
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The launcher started against the journey-planner stub, for the places tests. */
abstract class PlacesStart {
    lateinit var server: HciStubServer
    var controller: ActivityController<out TalnolorApp>? = null

    @Before
    fun startServer() {
        server = HciStubServer.start()
        ConfigInitializer.instance.set("HCI_URL", server.url())
        // the platform location service is kept once per process, a test's application is its own
        app.core.PlatformLocationServiceFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        idle(2)
        ConfigInitializer.instance.set("HCI_URL", null)
        server.stop()
    }

    fun idle(rounds: Int = 25) = repeat(rounds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    fun <T> waitFor(what: () -> T?): T {
        repeat(250) { what()?.let { return it }; idle(1) }
        return what()!!
    }

    /** Starts the launcher, then hands it [intent] as the system does for a running app. */
    fun <A : TalnolorApp> start(intent: Intent? = null, type: Class<A>): A {
        val c = Robolectric.buildActivity(type, Intent(Intent.ACTION_MAIN)).setup()
        controller = c
        waitFor { c.get().contentSet.takeIf { it } }
        idle()
        if (intent != null) c.newIntent(intent)
        idle()
        return c.get()
    }

    fun start(intent: Intent? = null): TalnolorApp = start(intent, TalnolorApp::class.java)

    /** The directions of the departures the shown board lists. */
    fun boardDirections(app: TalnolorApp): List<String> {
        val screen = waitFor { (app.viewNavigation!!.mainContainerFragment as? StationTableResultScreen)?.takeIf { it.adapter.itemCount > 0 } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list_station)!!
        return (0 until screen.adapter.itemCount).map { position ->
            val holder = screen.adapter.onCreateViewHolder(list, 0).also { screen.adapter.onBindViewHolder(it, position) }
            holder.direction.text.toString()
        }
    }

    /** Types [text] into the shown location search; picks the first match and gives the names it listed. */
    fun searchAndPickFirst(app: TalnolorApp, text: String): List<String> {
        waitFor { app.findViewById<EditText>(R.id.input_location_name) }.setText(text)
        val list = app.findViewById<RecyclerView>(R.id.list_location_results)!!
        waitFor { list.getChildAt(0) }
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_location_name)!!.text.toString() }
        list.getChildAt(0).performClick()
        idle()
        return names
    }
}
