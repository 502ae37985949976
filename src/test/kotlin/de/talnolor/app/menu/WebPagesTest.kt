/*
 * Drives the launcher's navigation actions and WebViewActivity under Robolectric, and checks which
 * address each web screen's WebView loaded last. The context's initializer makes the custom tabs
 * service unbindable before any test runs, and the tests expect the pages in the in-app
 * WebViewFragment. reset clears the VBN_URL_SERVICES override and drains the main looper, so no
 * setting or queued work carries into the next test.
 */
package de.talnolor.app.menu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.browser.customtabs.CustomTabsService
import app.core.ConfigInitializer
import app.core.WebViewFragment
import de.talnolor.android.R
import de.talnolor.app.WebViewActivity
import de.talnolor.app.menu.navigationactions.Privacy
import de.talnolor.main.launch
import de.talnolor.main.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * JUnit builds a new test instance for each test, so this declaration is made again before
     * every test, ahead of launch().
     */
    private val context = RuntimeEnvironment.getApplication().also {
        // no browser with custom tabs on this device
        shadowOf(it).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After
    fun reset() {
        ConfigInitializer.instance.set("VBN_URL_SERVICES", null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The drawer's imprint, privacy and services entries show their pages in the web screen. */
    @Test
    fun drawerEntriesOpenTheirPagesInTheWebScreen() {
        val app = launch().get()
        // open executes the action and turns the main looper until the main container holds a
        // WebViewFragment, so the page has been requested by the time lastLoadedUrl is read.
        val imprint = app.open<WebViewFragment>(VBNInfo)
        assertEquals(context.getString(R.string.haf_vbn_info_url), shadowOf(imprint.webView).lastLoadedUrl)
        assertEquals(context.getString(R.string.haf_nav_title_imprint), imprint.title)

        val privacy = app.open<WebViewFragment>(Privacy)
        assertEquals(context.getString(R.string.haf_privacy_link_url), shadowOf(privacy.webView).lastLoadedUrl)

        // the services page's address is a setting; its system parameters are filled in
        ConfigInitializer.instance.set("VBN_URL_SERVICES", "<URL_SUPPORT>?os=<PARAM_SYST_VER>")
        val services = app.open<WebViewFragment>(VBNFeedback)
        assertEquals("http://127.0.0.1/support?os=35", shadowOf(services.webView).lastLoadedUrl)
    }

    /** An in-app link (scheme://webview?url=...) shows its target in the web activity; other links are refused. */
    @Test
    fun webActivityShowsTheLinkedPageAndRefusesOtherLinks() {
        val scheme = context.getString(R.string.haf_inter_app_scheme)
        // The target is URL-encoded so that its own ? and = stay inside the url parameter instead
        // of becoming parameters of the outer link.
        val link = Uri.parse("$scheme://webview?url=" + Uri.encode("http://127.0.0.1/news?id=7"))
        // setup() takes the activity through create, start and resume, so it has read the intent's
        // data and title extra before the asserts run.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(context, WebViewActivity::class.java).setData(link).putExtra("title", "News")).setup().get()
        assertEquals("http://127.0.0.1/news?id=7", shadowOf(page.webView).lastLoadedUrl)
        assertEquals("News", page.toolbar.title)

        // A plain http address, not the app's scheme with the webview host, is refused: the
        // activity finishes itself and shows the invalid-address toast instead of loading it.
        val refused = Robolectric.buildActivity(WebViewActivity::class.java, Intent(context, WebViewActivity::class.java).setData(Uri.parse("http://127.0.0.1/news"))).setup().get()
        assertTrue(refused.isFinishing)
        assertEquals(context.getString(R.string.haf_error_url_invalid), ShadowToast.getTextOfLatestToast())
    }
}
