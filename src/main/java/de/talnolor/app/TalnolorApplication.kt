package de.talnolor.app

import android.app.Activity
import android.app.Application
import androidx.lifecycle.map
import androidx.work.Configuration
import app.core.ServiceLocator
import app.core.TrmCampaigns
import app.core.TrmConfig
import app.core.ConfigInitializer
import app.core.ForegroundNotifications
import app.core.PrefsStorage
import app.core.TrackingDefinitions
import app.core.UsageTrackerBridge
import de.talnolor.tracking.ExternalUsageTracker
import de.talnolor.tracking.Webbug
import de.talnolor.data.history.History
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.tickeos.MobileShopConnector
import de.talnolor.trm.SiemensTrmService
import app.core.StabilityRegistry
import de.talnolor.android.R
import app.core.TicketFetcherFactory
import de.talnolor.ticketing.PaymentStandIn
import de.talnolor.ticketing.BookingTicketFetcher
import de.talnolor.ticketing.web.HtmlTicketFetcher
import app.core.ProviderRegistry
import de.talnolor.openid.OpenIdLogin

/**
 * The application: sets up what the code expects before the first activity runs, namely the
 * preference stores, the app's configuration (AppSettings/MainConfig) and the tracking handlers.
 */
open class TalnolorApplication : Application(), Configuration.Provider {

    /** WorkManager starts on first use (the shop's sync workers) with its default set-up. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // the app's theme also for the application context (the map's markers read its attributes there)
        setTheme(R.style.HaConTheme)
        PrefsStorage.initStorage(this)
        ConfigInitializer.instance.configure(this, false)
        // the channel of the app's notifications (alerts, reminders, push, crash reports), there before anything posts
        ForegroundNotifications.ensureStandardChannel(this)
        Webbug.addTracker(UsageTrackerBridge(ExternalUsageTracker.getInstance(), TrackingDefinitions.load(this)))
        // the ticket shop (module 3), opened by the drawer's ticket entry and the tariff links
        ServiceLocator.register(3, MobileShopConnector())
        // the campaigns (TRM) service, found through TrmCampaigns; it follows the recent places
        val places = History.getLocationHistory()
        ServiceLocator.register(TrmCampaigns.MODULE_ID, SiemensTrmService().apply {
            init(this@TalnolorApplication, ServiceLocator.find(TicketEosConnector::class.java),
                places.liveItems.map { TrmCampaigns.campaignLocations(it) }, TrmCampaigns.campaignLocations(places.items),
                object : TrmConfig {
                    override fun trackScreen(screenTitle: String, properties: Map<String, String>, activity: Activity) =
                        Webbug.trackExternalScreen(activity, "trm", screenTitle, properties)

                    override fun trackEvent(event: String, properties: Map<String, String>) =
                        Webbug.trackExternalEvent("trm", event, properties)
                })
        })
        // the web shop's payment (a refusing stand-in) and its tickets
        StabilityRegistry.paymentServices = arrayListOf(PaymentStandIn.apply { onCreate(this@TalnolorApplication) })
        TicketFetcherFactory.fetchers = arrayListOf(HtmlTicketFetcher, BookingTicketFetcher)
        // the web shop's sign-in (the OpenID sign-in stand-in)
        ProviderRegistry.register(OpenIdLogin)
    }

    companion object {
        /**
         * The side drawer's menu when a registered module (the ticket shop) provides one; null lets
         * the activity use the app's own drawer menu.
         */
        @JvmStatic
        fun getExternalMenuProvider(): NavigationMenuProvider? = ServiceLocator.find(NavigationMenuProvider::class.java)
    }
}
