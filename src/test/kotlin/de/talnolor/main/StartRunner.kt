/*
 * Starts every stub server once for the class, points the configuration at them, then launches the
 * activity and reports what its first screen shows. The report gives the fragment class and title,
 * the campaigns base URL, a printed view tree and a PNG rendered with native graphics. The
 * servers' stop functions are collected in stops as they are started, and all of them are called
 * after the class.
 */
package de.talnolor.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.core.ConfigInitializer
import hci.HciStubServer
import networkmaps.NetworkMapStubServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import com.siemens.sdk.flow.utils.LibConst
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import rss.RssStubServer
import shop.ShopStubServer
import spf.SpfStubServer
import trm.TrmStubServer
import web.WebStubServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the stub servers, points the settings at them, runs the
 * launcher until its first screen shows, prints the view tree and writes target/start.png.
 * Run it with `mvn -B -o test -Dtest=StartRunner`; the normal test run does not pick it up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    companion object {
        /**
         * Filled by startServers and drained by stopServers; it sits in the companion object, so
         * it lasts for the whole class.
         */
        private val stops = ArrayList<() -> Unit>()

        /** Runs before Robolectric creates the application, which reads the settings (Trm.init: TRM_SERVER_URL). */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            val hci = HciStubServer.start()
            val spf = SpfStubServer.start()
            val trm = TrmStubServer.start()
            val maps = NetworkMapStubServer.start()
            val rss = RssStubServer.start()
            val shop = ShopStubServer.startDefault(0)
            val web = WebStubServer.start()
            // Gives the journey-planner stub the RSS stub's address before any client asks it for
            // news.
            hci.newsServer = rss.url()
            // The method references are bound to these server instances, so stopServers stops
            // exactly these, in this order.
            stops += listOf(hci::stop, spf::stop, trm::stop, maps::stop, rss::stop, shop::stop, web::stop)
            val config = ConfigInitializer.instance
            config.set("HCI_URL", hci.url())
            config.set("TICKETING_BASE_URL", spf.url())
            config.set("TRM_SERVER_URL", trm.url())
            // Some settings take a path under the stub's root, while the shop backend is given as
            // the loopback address with the shop's port.
            config.set("NETWORKMAP_SERVER_URL", maps.url() + "/networkmaps")
            config.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:" + shop.port())
            config.set("MAP_TILE_SERVER_URL", web.url() + "/maptiles")
            config.set("INFO_URL", web.url() + "/info")
            println("stub servers: hci ${hci.url()}, spf ${spf.url()}, trm ${trm.url()}, maps ${maps.url()}, rss ${rss.url()}, shop ${shop.port()}, web ${web.url()}")
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = stops.forEach { it() }
    }

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(TalnolorApp::class.java).setup()
        val activity = controller.get()
        // Caps the wait below at 200 rounds of at least 50 ms each, about 10 s. On timeout the
        // report still runs and may show a null fragment.
        var rounds = 0
        // The startup tasks run in coroutines; the first screen shows once the main container holds one.
        while (activity.viewNavigation?.mainContainerFragment == null && rounds++ < 200) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        println("first screen: " + activity.viewNavigation?.mainContainerFragment?.javaClass?.name + ", title \"" + activity.title + "\"")
        println("campaigns server: " + LibConst.getInstance().BASE_URL_LOY)
        printTree(root, "")
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view has not been laid
        // out and has zero size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the file lands under the working directory of the test run.
        val png = File("target/start.png")
        // use closes the stream even if compress throws.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + png.absolutePath)
    }

    private fun printTree(view: View, indent: String) {
        // getResourceEntryName throws for ids missing from the resources, such as generated ones;
        // runCatching turns that into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$shown")
        // Prints depth-first in child order, indenting two more spaces per level.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
