/*
 * Robolectric tests of news feeds, covering three paths. The channel list arrives with the server
 * info fetched at app start, feeds are refreshed into the RssFeedManager database, and a news
 * notification tap leads through the item list and item screen back to the channel list and a push
 * subscription. An RSS stub server serves the feeds, and an HCI stub server whose newsServer
 * points at it serves the server info; HCI_URL is set before each test and cleared after it. Waits
 * pump the main looper up to 1500 times with 10 ms sleeps, about fifteen seconds.
 */
package de.talnolor.notification

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssFeedManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Before
import android.widget.CompoundButton
import app.core.ConfigInitializer
import app.core.PushSync
import app.core.UserPreferences
import de.talnolor.notification.registration.PushRegistrationHandler
import hci.HciStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import app.core.NewsFeedListFragment
import app.core.PushAbo
import de.talnolor.main.TalnolorApp
import org.robolectric.Robolectric
import app.core.NewsFeedDetailFragment
import app.core.NewsItemScreen
import de.talnolor.android.R
import org.junit.Assert.fail
import rss.RssStubServer

@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    private val server = RssStubServer.start()
    private val hci = HciStubServer.start()

    @Before
    fun setUp() {
        ConfigInitializer.instance.set("HCI_URL", hci.url())
        // Pointing the HCI stub at the RSS stub makes the feed addresses in the server info lead
        // to feeds this test serves.
        hci.newsServer = server.url()
    }

    /** The news channels and their feed addresses come with the server info, which each start asks for, the first too. */
    @Test
    fun newsChannelsComeWithTheServerInfo() {
        // setup takes the activity through create, start and resume, which triggers the server
        // info request this test waits on.
        Robolectric.buildActivity(TalnolorApp::class.java, Intent(Intent.ACTION_MAIN)).setup()
        // The database is read on the IO dispatcher and each channel is reduced to a name and
        // address pair, so order and content are compared together.
        fun channels() = runBlocking(Dispatchers.IO) { RssFeedManager.instance.dao.getChannels() }.map { it.name to it.url }
        val sent = listOf("VBN Aktuell" to server.feedUrl("vbn-news"), "Veranstaltungen" to server.feedUrl("vbn-events"))
        // The loop does not stop early; once the channels match, the remaining rounds do nothing,
        // and the assertion after it reports any timeout.
        repeat(1500) { if (channels() != sent) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(sent, channels())
    }

    @After
    fun tearDown() {
        ConfigInitializer.instance.set("HCI_URL", null)
        hci.stop()
        server.stop()
    }

    /** Feeds are read into their channels: expired items dropped, text decoded, read state kept, failures reported. */
    @Test
    fun refreshStoresFeedItems() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A fresh manager over the application context rather than the shared instance.
        val manager = RssFeedManager(context)
        // The first channel is given an empty name, so the name checked later must come from its
        // feed; the second channel's address is the one whose refresh should fail.
        manager.setChannels(listOf(RssChannel("vbn-news", "", server.feedUrl("vbn-news"), order = 1),
            RssChannel("gone", "Weg", server.feedUrl("gone"), order = 2)))
        manager.refreshChannels(context)
        shadowOf(Looper.getMainLooper()).idle()
        // peek reads the event without consuming it, and a non-null value is the reported failure
        // of the second channel.
        assertNotNull(manager.eventLiveData.value!!.peek())

        val news = manager.repository.observeChannel("vbn-news").first()!!
        assertEquals("VBN Aktuell", news.channel.name)
        assertEquals(listOf("Bauarbeiten am Domsheide", "Neue Buslinie 25 ab Montag"), news.items.map { it.title })
        assertEquals("Die Straßenbahnen 2 und 3 werden umgeleitet.", news.items[0].description)
        assertEquals(server.url() + "/img/n2.png", news.items[0].image!!.url)

        // The second item is marked read on the IO dispatcher before the next refresh.
        withContext(Dispatchers.IO) { manager.dao.markAsRead(1000L, news.items[1].id) }
        // The channel list is replaced without the failing channel, so the next refresh has
        // nothing to report.
        manager.setChannels(listOf(RssChannel("vbn-news", "", server.feedUrl("vbn-news"))))
        manager.refreshChannels(context)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.eventLiveData.value!!.peek())
        val counts = manager.repository.channelsWithUnreadCount().first()
        // One channel with two items, one of them read, gives an unread count of 1, so the read
        // mark survived the refresh.
        assertEquals(listOf(1), counts.map { it.unreadItemsCount })
    }

    /**
     * From a news notification's tap: the launcher opens the channel's items over the channel list,
     * newest first; an opened item counts as read, and back leads to the list, where the channel is subscribed for push.
     */
    @Test
    fun newsNotificationOpensTheChannelItemsAndMarksTheOpenedItemRead() {
        val context = RuntimeEnvironment.getApplication()
        // the channel's feed as the app holds it when the notification comes
        runBlocking {
            // The channel is stored as subscribable and its items are fetched before the
            // notification's intent arrives.
            RssFeedManager.instance.setChannels(listOf(RssChannel("vbn-news", "", server.feedUrl("vbn-news"), subscribable = true)))
            RssFeedManager.instance.refreshChannels(context)
        }
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS")
        runBlocking(Dispatchers.IO) {
            val handler = PushRegistrationHandler.getInstance()
            // The device registers token "token-1" on the stub server, and the preferences record
            // the registration and the user's agreement.
            handler.registerOnServer(context, handler.getSenderId(context), "token-1", false)
            UserPreferences.putBoolean(context, "registered_on_server", true)
            UserPreferences.putBoolean(context, "user_agreement", true)
        }
        // The launch intent carries the notification action and the channel id, which lead
        // straight to that channel's items.
        val app = Robolectric.buildActivity(TalnolorApp::class.java, Intent("de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION")
            .putExtra(PushAbo.INTENT_EXTRA_SID, "vbn-news")).setup().get()
        fun screen() = app.viewNavigation!!.mainContainerFragment!!
        fun rows(): RecyclerView = screen().requireView().findViewById(R.id.news_list_view)
        // Each round idles first and then checks; runCatching counts a check that throws, such as
        // on a view not yet created, as not done, and fail is reached only after all 1500 rounds.
        fun waitFor(check: () -> Boolean) {
            repeat(1500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (runCatching(check).getOrDefault(false)) return
                Thread.sleep(10)
            }
            fail()
        }

        waitFor { screen() is NewsFeedDetailFragment && rows().childCount == 2 }
        // Rows are read in display order, so this list also checks that the newest item comes
        // first.
        assertEquals(listOf("Bauarbeiten am Domsheide", "Neue Buslinie 25 ab Montag"),
            (0 until 2).map { rows().getChildAt(it).findViewById<TextView>(R.id.news_item_title).text.toString() })
        rows().getChildAt(0).performClick()
        waitFor { screen() is NewsItemScreen }
        // Opening the item must mark the first stored item as visited.
        waitFor { runBlocking { RssFeedManager.instance.repository.observeChannel("vbn-news").first() }!!.items[0].isVisited }
        // The first back leaves the item screen for the channel's items, and the second leaves
        // those for the channel list.
        app.onBackPressedDispatcher.onBackPressed()
        app.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() is NewsFeedListFragment && rows().getChildAt(0).findViewById<TextView>(R.id.news_feed_name).text == "VBN Aktuell" }

        // subscribing the channel for push makes it a news subscription of this device on the server
        rows().getChildAt(0).findViewById<CompoundButton>(R.id.news_feed_subscribe).performClick()
        // single throws unless exactly one stored channel has this id.
        fun pushId() = runBlocking(Dispatchers.IO) { RssFeedManager.instance.dao.getChannels().single { it.id == "vbn-news" }.pushId }
        waitFor { pushId().isNotEmpty() }
        // The server's reply for this push id must carry the channel's feed address, which shows
        // that the subscription reached the server.
        assertEquals(server.feedUrl("vbn-news"), runBlocking { PushSync(app).sendSubscriptionUpdate(pushId()) }.details!!.rssSubscr!!.rssAddress)
    }
}
