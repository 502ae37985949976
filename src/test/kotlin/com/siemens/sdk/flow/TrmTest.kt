/*
 * Runs the app's TRM screens end to end under Robolectric against a local stub server. Each test
 * starts the stub, writes its address into the config, initialises the Trm singleton, then
 * launches activities, follows the intents they start, and asserts what the views show or what the
 * server stored. Every controller made by launch is kept so tearDown can wind each activity down
 * before the stub stops. Server answers arrive off the main thread, so checks go through waitFor,
 * which sleeps and drains the main looper until a condition holds or ten seconds pass.
 */
package com.siemens.sdk.flow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.robolectric.annotation.Config
import testing.FusedLocationStandIn
import android.widget.ListView
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.presentation.campaigns.LoyaltyCampaignsActivity
import com.siemens.sdk.flow.loyalty.presentation.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.redeem.LoyaltyRedeemActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVoucherActivity
import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsActivity
import com.siemens.sdk.flow.poi.presentation.PoiActivity
import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsActivity
import com.siemens.sdk.flow.trm.CampaignDetailActivity
import com.siemens.sdk.flow.trm.CampaignsActivity
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.Utils
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import trm.TrmStubServer
import android.app.NotificationManager
import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler
import app.core.ConfigInitializer
import android.view.ViewGroup
import com.google.firebase.messaging.RemoteMessage
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.firebase.messaging.TalnolorMessagingService
import de.talnolor.main.TalnolorApp
import app.core.TrmConfig
import de.talnolor.app.menu.navigationactions.TrmContent
import de.talnolor.app.menu.navigationactions.VBNTrmNews
import app.core.TrmTrackingAdapter
import java.util.Locale

/**
 * Tests reach the Trm, Utils and LibConst singletons through getInstance, so this class rebuilds
 * none of their state beyond what setUp writes: the server URL and the cleared loyalty base URL.
 */
@RunWith(RobolectricTestRunner::class)
class TrmTest {
    /**
     * A new stub is started for each test, and its url() is what the config hands to Trm. Tests
     * also read back what it stored (push tokens), or stop it early so requests fail.
     */
    private lateinit var server: TrmStubServer
    /**
     * Holds each controller made by launch so tearDown reaches every activity; the star projection
     * lets controllers of different activity classes share one list.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // The stub is started before its url() is read on the next line, so the config gets the
        // address of a running server.
        server = TrmStubServer.start()
        ConfigInitializer.instance.set("TRM_SERVER_URL", server.url())
        // Nulling this field on the LibConst singleton keeps any loyalty base URL set during an
        // earlier test from carrying into this one.
        LibConst.getInstance().BASE_URL_LOY = null
        Trm.getInstance().init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Activities are paused, stopped and destroyed in launch order, and the looper is drained
        // afterwards so callbacks posted during teardown run while the server still answers.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Builds the activity from the intent, registers its controller for teardown, and runs
     * Robolectric's full setup lifecycle up to visible before returning the instance; a null
     * intent gives Robolectric's default launch intent.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Lets the main looper run until the server's answer has arrived and been shown. */
    private fun waitFor(condition: () -> Boolean) {
        // The condition is checked before any sleep, so one that already holds returns at once.
        // Otherwise each pass sleeps 20 ms so background threads can deliver, then idles the main
        // looper so posted UI updates apply before the next check.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out, and it only binds items
     * that fit the laid-out height, so a fixed 1080-wide pass comes before the children are read.
     */
    private fun RecyclerView.rows(): List<View> {
        // tall enough for every row
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        // Children are returned in child order, which for these vertical lists matches adapter
        // order, so the tests can assert ordering from this list.
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Depth-first over the view tree: each TextView adds its text, each ViewGroup adds its
     * children's texts in child order, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /** The next activity started, past the permission requests. */
    private fun nextStarted(activity: Activity): Intent? {
        // Each call removes the intents it reads from the shadow's queue, so repeated calls walk
        // forward through started activities. Permission-request intents are dropped on the way,
        // and null means the queue is empty.
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS") return intent
        }
    }

    /** The campaigns screen as the launcher's campaigns action (TrmContent, through the registered service) opens it. */
    private fun openCampaigns(): CampaignsActivity {
        // Creating the launcher may start activities of its own; the empty loop discards them, so
        // the intent read after execute is the one the campaigns action started.
        val app = launch(TalnolorApp::class.java)
        while (nextStarted(app) != null) {}
        TrmContent.execute(app)
        // If the action started nothing, nextStarted gives null and launch falls back to
        // Robolectric's default intent.
        return launch(CampaignsActivity::class.java, nextStarted(app))
    }

    /** The news inbox as the launcher's drawer entry (VBNTrmNews, by its tag) opens it. */
    private fun openInbox(app: TalnolorApp = launch(TalnolorApp::class.java)): CampaignsActivity {
        // Intents left over from creating the launcher or from earlier clicks are discarded first,
        // so the awaited intent below is the inbox.
        while (nextStarted(app) != null) {}
        // The stack intent is delivered as onNewIntent to the running launcher through its own
        // controller; the cast is needed because the list holds star-projected controllers.
        @Suppress("UNCHECKED_CAST")
        (controllers.first { it.get() === app } as ActivityController<TalnolorApp>).newIntent(Intent("ACTION_SHOW_STACK").putExtra("EXTRA_STACK", VBNTrmNews.tag))
        var opened: Intent? = null
        // The inbox is started only after the launcher handles the new intent, so the queue is
        // polled until an intent appears.
        waitFor { opened = nextStarted(app); opened != null }
        return launch(CampaignsActivity::class.java, opened)
    }

    /** The voucher list behind the inbox's vouchers button, once the server's vouchers are shown. */
    private fun openVouchers(campaigns: CampaignsActivity): RecyclerView {
        campaigns.findViewById<View>(R.id.con_main_loyalty_button_vouchers_bottom).performClick()
        val list = launch(LoyaltyVoucherActivity::class.java, nextStarted(campaigns)).findViewById<RecyclerView>(R.id.trm_loy_voucher_list_rv)
        // The list activity's adapter fills only after the server answers, so this waits for at
        // least one item before rows are read.
        waitFor { list.adapter?.itemCount ?: 0 > 0 }
        return list
    }

    @Test
    fun vouchersListShowsActiveVouchersAndOpensOne() {
        val list = openVouchers(openInbox())
        // voucher 13 has expired: only 11 and 12 are active, the last one first
        val rows = list.rows()
        // Rows are read in adapter order, so this pins both which vouchers show and their order.
        assertEquals(listOf("Museum -20%", "Free coffee"), rows.map { it.findViewById<TextView>(R.id.loy_voucher_campaign_name).text.toString() })
        rows[1].performClick()
        // The details intent carries the whole voucher as a serializable extra, which is cast back
        // to check that the second row opened voucher 11.
        val details = nextStarted(list.context as Activity)!!
        assertEquals(LoyaltyVoucherDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(11, (details.getSerializableExtra("voucher") as LoyaltyVoucher).id)
    }

    @Test
    fun redeemingAVoucherShowsItsCodeAndTheServerKeepsItRedeemed() {
        val campaigns = openInbox()
        val list = openVouchers(campaigns)
        // Row 0 is the newest active voucher, 12, which is why the redeem intent below must carry
        // id 12.
        list.rows()[0].performClick()
        val details = launch(LoyaltyVoucherDetailsActivity::class.java, nextStarted(list.context as Activity)!!)
        // Redeeming goes through the server, so the redeem screen's intent is awaited rather than
        // read at once. Once it is issued, the redeem button is hidden and the redeem screen shows
        // the returned code.
        details.findViewById<View>(R.id.loyalty_redeem_button).performClick()
        var redeem: Intent? = null
        waitFor { redeem = nextStarted(details); redeem != null }
        assertEquals(12, redeem!!.getIntExtra("voucher_id", -1))
        assertEquals(View.GONE, details.findViewById<View>(R.id.loyalty_redeem_button).visibility)
        val shown = launch(LoyaltyRedeemActivity::class.java, redeem)
        assertEquals("MUS-12", shown.findViewById<TextView>(R.id.loy_vredeem_code_tv).text.toString())
        // the redeemed voucher takes a rating, which the server accepts for redeemed vouchers only
        val feedback = details.findViewById<View>(R.id.loyalty_feedback_button)
        feedback.performClick()
        // The rating dialog is the latest AlertDialog Robolectric recorded. Its custom view is the
        // RatingBar, set to 4 before the positive button sends the rating.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as android.widget.RatingBar).rating = 4f
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The feedback button disappearing is the sign that the server answered the rating.
        waitFor { feedback.visibility == View.GONE }

        // the list asks the server again: voucher 12 is now on the second tab
        assertEquals(1, openVouchers(campaigns).adapter!!.itemCount)
    }

    /** The loyalty campaigns: one the user has not joined is joined from its details, and the server keeps it. */
    @Test
    fun loyaltyCampaignIsJoinedFromItsDetailsAndTheServerKeepsIt() {
        val campaigns = openInbox()
        campaigns.findViewById<View>(R.id.con_main_loyalty_button_loy_campaigns_bottom).performClick()
        val loyalty = launch(LoyaltyCampaignsActivity::class.java, nextStarted(campaigns))
        val list = loyalty.findViewById<ListView>(R.id.loy_campaign_lv)
        waitFor { list.adapter?.count ?: 0 > 0 }
        // ListView rows are built straight from the adapter with no convert view, so every item
        // gets a view without needing a layout pass.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Ride and collect", "Welcome"), rows.map { it.findViewById<TextView>(R.id.loyalty_campaign_title_tv).text.toString() })
        assertEquals("40", rows[1].findViewById<TextView>(R.id.loyalty_counter_value_tv).text.toString())
        // The first campaign is the one not yet joined, which is why its details show the join
        // button as visible.
        list.performItemClick(rows[0], 0, 0)
        val details = launch(LoyaltyCampaignDetailsActivity::class.java, nextStarted(loyalty))
        val join = details.findViewById<View>(R.id.loyalty_subscribe_button)
        assertEquals(View.VISIBLE, join.visibility)
        join.performClick()
        waitFor { join.visibility == View.GONE }
        @Suppress("UNCHECKED_CAST")
        val infos = Trm.getInstance().api(details).loyaltyCampaigns.execute().body as List<LoyaltyCampaignInfo>
        assertEquals(1, infos.first { it.id == 21 }.status)
    }

    /**
     * The inbox's entries (vouchers, loyalty campaigns, the POIs in its toolbar) show on screen. With location permission
     * and the device beside the Freimarkt, the POIs come nearest first; a favourite is listed on the favourites tab, and
     * the map takes the list's place.
     */
    @Test
    @Config(shadows = [FusedLocationStandIn::class])
    fun inboxEntriesShowAndPoisKeepFavouritesOpenDetailsAndShowTheMap() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted on the application shadow before any screen asks,
        // so the POI screen can use the location without a permission step.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The simulated GPS fix carries the current time. The shadow class named in Config on this
        // test is in effect only for this test.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 53.0880; longitude = 8.8150; time = System.currentTimeMillis()
        })
        val campaigns = openInbox()
        // the inbox's map entry (campaignConfig.showMap)
        val toolbar = campaigns.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Idling lets the toolbar menu and the layout settle, so the heights are non-zero and the
        // menu has an item to trigger.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(listOf(toolbar, campaigns.findViewById(R.id.con_main_loyalty_button_vouchers_bottom),
            campaigns.findViewById<View>(R.id.con_main_loyalty_button_loy_campaigns_bottom)).all { it.height > 0 })
        // Triggering the first toolbar menu item starts the POI activity, which is launched from
        // that intent.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val activity = launch(PoiActivity::class.java, nextStarted(campaigns))
        val list = activity.findViewById<RecyclerView>(R.id.poi_list_rv)
        waitFor { list.adapter?.itemCount ?: 0 > 0 }
        val rows = list.rows()
        assertEquals(listOf("Freimarkt", "Roland"), rows.map { it.findViewById<TextView>(R.id.poi_name).text.toString() })
        // The distance text is computed from the simulated fix and the nearest POI's position, and
        // rendered in metres.
        assertEquals("59 m", rows[0].findViewById<TextView>(R.id.poi_distance).text.toString())
        rows[0].findViewById<View>(R.id.poi_favorite_btn).performClick()
        // Tapping the first row's favourite button stores its id, 32, as a string in the
        // poi_favorites set in the shared preferences.
        assertEquals(setOf("32"), Utils.getInstance().prefs.getStringSet("poi_favorites", null))
        rows[1].findViewById<View>(R.id.poi_cl).performClick()
        val details = nextStarted(activity)!!
        assertEquals(PoiDetailsActivity::class.java.name, details.component!!.className)
        val shown = launch(PoiDetailsActivity::class.java, details)
        assertEquals("Statue on the market square", shown.findViewById<TextView>(R.id.poi_description_tv).text.toString())

        // After the map button, the map container shows and the list hides; the map view holds no
        // child views in this test environment.
        activity.findViewById<View>(R.id.poi_map_btn).performClick()
        val map = activity.findViewById<ViewGroup>(R.id.map_view)
        assertEquals(listOf(View.VISIBLE, View.GONE, 0), listOf(map.visibility, list.visibility, map.childCount))
        // Tab 1 is the favourites tab. The list refills asynchronously, so the wait requires the
        // list to be shown and to hold exactly the one favourite.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.poi_tab_tl).getTabAt(1)!!.select()
        waitFor { list.isShown && list.adapter?.itemCount == 1 }
        assertEquals("Freimarkt", list.rows()[0].findViewById<TextView>(R.id.poi_name).text.toString())
    }

    /** From the launcher's campaigns action: the campaigns under their headers; one opens with its title, text and links. */
    @Test
    fun campaignsAreGroupedUnderHeadersAndACampaignOpensWithItsLinks() {
        val activity = openCampaigns()
        val list = activity.findViewById<RecyclerView>(R.id.campaign_rv)
        // The wait is for seven items: three headers and four campaigns.
        waitFor { list.adapter?.itemCount ?: 0 >= 7 }
        // Header rows have a header title view and are prefixed with "# "; other rows fall back to
        // the campaign title. This lets one list of strings encode both grouping and order.
        val titles = list.rows().map { row ->
            row.findViewById<TextView>(R.id.campaign_header_title)?.text?.let { "# $it" }
                ?: row.findViewById<TextView>(R.id.campaign_title_list).text.toString()
        }
        assertEquals(listOf("# News", "New timetable", "Welcome", "# Events", "Concert at the harbour", "# Offers", "Day ticket offer"), titles)
        // Row 4 is the first campaign under the Events header.
        list.rows()[4].performClick()
        val detailIntent = nextStarted(activity)!!
        assertEquals(CampaignDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = launch(CampaignDetailActivity::class.java, detailIntent)
        assertEquals("Concert at the harbour", detail.findViewById<TextView>(R.id.campaign_title_list).text.toString())
        // its title, text and video link show; the questionnaire, which this screen does not ask, does not
        shadowOf(Looper.getMainLooper()).idle()
        // The heights depend on the idle pass above; a zero height here would mean the view took
        // no space.
        assertTrue(listOf(R.id.campaign_title_list, R.id.campaign_text_list, R.id.campaign_yt_iv).all { detail.findViewById<View>(it).height > 0 })
        assertTrue(listOf(R.id.campaign_details_feedback_button, R.id.campaign_details_feedback_button_back, R.id.campaign_details_feedback_button_next)
            .none { detail.findViewById<View>(it).isShown })
        detail.findViewById<View>(R.id.campaign_yt_iv).performClick()
        // The expected URI uses the video app scheme with id abc123, the same id the short link in
        // the next test carries.
        assertEquals("vnd.youtube:abc123", nextStarted(detail)!!.data.toString())
    }

    /** A campaign's short video link, with no "v=" to take an id from, opens as it is. */
    @Test
    fun aShortVideoLinkOpensAsItIs() {
        // The campaign is handed over as JSON in the data extra, so this screen needs no server;
        // only id, title and youtubeRef are set.
        val detail = launch(CampaignDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CampaignDetailActivity::class.java)
            .putExtra("data", """{"id": 45, "title": "Harbour film", "youtubeRef": "https://youtu.be/abc123"}"""))
        detail.findViewById<View>(R.id.campaign_yt_iv).performClick()
        assertEquals("https://youtu.be/abc123", nextStarted(detail)!!.data.toString())
    }

    /** With the server out of reach the voucher list stops loading instead of waiting for ever. */
    @Test
    fun vouchersListEndsLoadingWhenTheServerIsOutOfReach() {
        // Stopping the stub before the launch makes the voucher request fail. The shimmer
        // placeholder going to GONE shows that loading ended on that failure path.
        server.stop()
        val shimmer = launch(LoyaltyVoucherActivity::class.java).findViewById<View>(R.id.shimmer_layout)
        waitFor { shimmer.visibility == View.GONE }
    }

    /** From the launcher: a shown screen carries its slots' banners, which open their campaign; the news entry (by its tag) opens the inbox, newest first. */
    @Test
    fun launcherShowsBannersAndItsNewsEntryOpensTheInbox() {
        val app = launch(TalnolorApp::class.java)
        // Navigating the launcher to the connection search screen is what brings up the top and
        // bottom banner containers that are awaited next.
        app.navigateTo(ConnectionSearch)
        val top = app.findViewById<ViewGroup>(R.id.trm_main_container_top)
        val bottom = app.findViewById<ViewGroup>(R.id.trm_main_container_bottom)
        waitFor { top.childCount > 0 && bottom.childCount > 0 }
        assertEquals("Day ticket offer", top.findViewById<TextView>(R.id.campaign_title_banner).text.toString())
        assertEquals("Concert at the harbour", bottom.findViewById<TextView>(R.id.campaign_title_banner).text.toString())
        // a banner opens its campaign's details
        top.findViewById<View>(R.id.campaign_rl_banner).performClick()
        // The banner click's intent is consumed here, so openInbox below starts from a queue
        // holding nothing from the banner.
        val details = launch(CampaignDetailActivity::class.java, nextStarted(app))
        assertEquals("Day ticket offer", details.findViewById<TextView>(R.id.campaign_title_list).text.toString())

        val inbox = openInbox(app)
        val list = inbox.findViewById<RecyclerView>(R.id.campaign_rv)
        waitFor { list.adapter?.itemCount ?: 0 > 0 }
        // Without headers the inbox rows are all campaign rows, so each row's title view is read
        // directly and compared in list order.
        assertEquals(listOf("Welcome", "Day ticket offer", "Concert at the harbour", "New timetable"),
            list.rows().map { it.findViewById<TextView>(R.id.campaign_title_list).text.toString() })
    }

    @Test
    fun bannerShowsOnlyTheContentForItsSlotAndPlaceAndIsTracked() {
        val events = ArrayList<String>()
        // The bridge records only event names; screen tracking is deliberately a no-op here.
        Trm.getInstance().setTrackingBridge(TrmTrackingAdapter(object : TrmConfig {
            override fun trackScreen(screenTitle: String, properties: Map<String, String>, activity: Activity) {}
            override fun trackEvent(event: String, properties: Map<String, String>) { events.add(event) }
        }))
        val activity = launch(Activity::class.java)
        val near = FrameLayout(activity)
        val far = FrameLayout(activity)
        val helper = Trm.getInstance().campaignBannerHelper
        // Both calls use the same slot and language and differ only in destination, so which
        // container fills shows the place filter at work.
        helper.getBanner("banner_bottom", "en", near, -1, TrmExtParams().apply { destination = LatLng(53.09, 8.78) }, false, activity)
        helper.getBanner("banner_bottom", "en", far, -1, TrmExtParams().apply { destination = LatLng(48.1, 11.5) }, false, activity)
        waitFor { near.childCount > 0 }
        assertEquals("Concert at the harbour", near.findViewById<TextView>(R.id.campaign_title_banner).text.toString())
        // An empty container gives nothing to wait for, so the test sleeps once and drains the
        // looper, then checks that the far container stayed empty.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, far.childCount)
        // Exactly one tracking event is expected, and only for the banner that was shown.
        assertEquals(listOf("banner-1-Concert at the harbour"), events)
    }

    @Test
    fun trmPushBecomesAnInboxNotificationAndANewTokenIsRegisteredOnce() {
        val app = RuntimeEnvironment.getApplication()
        // A data map without TRM keys is not handled, so the handler returns false.
        assertEquals(false, TrmFirebaseHandler.onMessageReceived(app, mapOf("appInfo" to "x")))
        // through the messaging service the manifest names, which hands TRM's messages and tokens on
        val service = Robolectric.buildService(TalnolorMessagingService::class.java).create().get()
        // The message's trm_id of 7 becomes the notification id under which the posted
        // notification is looked up.
        service.onMessageReceived(RemoteMessage.Builder("trm@test").setData(mapOf("trm_id" to "7", "trm_title" to "New timetable", "trm_text" to "From Sunday")).build())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals("New timetable", posted.extras.getString("android.title"))
        // The notification's content intent targets the campaigns screen in inbox mode, flagged by
        // EXTRA_INBOX.
        assertTrue(shadowOf(posted.contentIntent).savedIntent.getBooleanExtra(CampaignsActivity.EXTRA_INBOX, false))

        // onNewToken runs on a separate thread that is joined, so the call has returned before the
        // server and the preferences are polled.
        Thread { service.onNewToken("token-1") }.apply { start(); join() }
        waitFor { server.pushTokens() == listOf("token-1") }
        waitFor { Utils.getInstance().prefs.getString("push_token", null) == "token-1" }
        // Repeating the same token and passing null must not register anything further; after a
        // short wait the server still holds the single entry.
        TrmFirebaseHandler.onNewToken(app, "token-1")
        TrmFirebaseHandler.onNewToken(app, null)
        Thread.sleep(200)
        assertEquals(listOf("token-1"), server.pushTokens())
    }

    @Test
    fun labelsTakeTheDeviceLanguageThenEnglishElseThePlainText() {
        val utils = Utils.getInstance()
        Locale.setDefault(Locale.GERMANY)
        // The label is read as a language map: the device language first, then en, and text that
        // is not such a map is returned unchanged.
        assertEquals("Kaffee", utils.getLabel("""{"de": "Kaffee", "en": "Coffee"}"""))
        Locale.setDefault(Locale.FRANCE)
        assertEquals("Coffee", utils.getLabel("""{"de": "Kaffee", "en": "Coffee"}"""))
        assertEquals("Tee", utils.getLabel("Tee"))
        // The default locale is JVM-wide, so it is set back to US for any test that runs
        // afterwards.
        Locale.setDefault(Locale.US)
    }
}
