package de.talnolor.app.menu

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsService
import app.core.ConfigInitializer
import app.core.WebViewFragment
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Privacy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
        // no browser with custom tabs on this device
        shadowOf(it.application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After
    fun reset() {
        ConfigInitializer.instance.set("VBN_URL_SERVICES", null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(screen: WebViewFragment): WebViewFragment {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    @Test
    fun drawerEntriesOpenTheirPagesInTheWebScreen() {
        val imprint = show(VBNInfo.createScreen(activity) as WebViewFragment)
        assertEquals(activity.getString(R.string.haf_vbn_info_url), shadowOf(imprint.webView).lastLoadedUrl)
        assertEquals(activity.getString(R.string.haf_nav_title_imprint), imprint.title)

        val privacy = show(Privacy.createScreen(activity))
        assertEquals(activity.getString(R.string.haf_privacy_link_url), shadowOf(privacy.webView).lastLoadedUrl)

        // the services page's address is a setting; its system parameters are filled in
        ConfigInitializer.instance.set("VBN_URL_SERVICES", "<URL_SUPPORT>?os=<PARAM_SYST_VER>")
        val services = show(VBNFeedback.createScreen(activity) as WebViewFragment)
        assertEquals("http://127.0.0.1/support?os=35", shadowOf(services.webView).lastLoadedUrl)
    }
}
