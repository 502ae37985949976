/*
 * Hosts the app's stack-based screen navigation in one base activity. onCreate builds a
 * StackNavigator over a single fragment container, registers providers and starts runStartupTasks.
 * When those tasks finish, StartupCallback marks the activity created and lets the launch intent,
 * handleIntent or the configured main stack pick the first screen. handleIntent dispatches on the
 * intent's action and data and opens screens through viewNavigation, while navigateTo builds the
 * drawer layout through setupNavigationLayout on first use before switching stacks. The created,
 * creating, intentHandled and contentSet flags are shared state that block a second startup,
 * repeated intent handling and needless layout rebuilds, and onStart and onStop pair the location
 * and navigation service bindings.
 */
package app.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.LocationTargetPicker.showTargetPicker
import de.talnolor.android.R
import de.talnolor.android.UniversalLinkHandler
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.LocaleUtils
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.NavigationDrawerManager
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.actions.ShowEmergencyMenuAction
import de.talnolor.app.menu.actions.ShowMyTrainMenuAction
import de.talnolor.app.menu.actions.ShowTicketsMenuAction
import de.talnolor.app.menu.actions.ShowTripPlannerMenuAction
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.app.menu.factory.XmlBasedMenuFactory
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.app.menu.navigationactions.Favorites
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.LiveMap
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.OnTime
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TrafficNews
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationResourceProvider
import de.talnolor.map.screen.MapScreen
import de.talnolor.navigation.NavigationService
import de.talnolor.navigation.view.NavigationBannerView
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tooltip.TooltipBuilder
import de.talnolor.tracking.ExternalTracker
import de.talnolor.tracking.ExternalUsageTracker
import de.talnolor.tracking.Webbug
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener
import de.talnolor.ui.utils.setDarkmodeIfAvailable
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.IconPickerProvider
import de.talnolor.utils.LocationSearchProvider
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.extension.DateTimeExt
import de.talnolor.utils.wrapInCameraPermission
import java.time.ZonedDateTime
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * Every lifecycle override except onCreate is final, so subclasses shape behavior only through
 * onCreate, handleIntent and the open hooks near the end of the class: showsDrawerToggle,
 * usesBottomNavigation, handleLaunchIntent, isDefaultIntent and isDefaultLaunch.
 */
abstract class BaseNavigationActivity : AppCompatActivity(), NavigationHost, ResultCallback3, ActionHost {
    /**
     * Gates the tickets menu action: onPrepareOptionsMenu adds it only when this is true and
     * SHOW_CURRENT_TICKETS_ACTION is enabled.
     */
    @JvmField
    var ticketsAvailable: Boolean = false

    /**
     * Last known configuration orientation, seeded in onCreate; onConfigurationChanged compares
     * against it so only a real rotation clears contentSet and refreshes the title.
     */
    @JvmField
    var orientation: Int = 0

    /**
     * Built in onCreate and dereferenced with !! by most methods here, so none of them may run
     * before onCreate has assigned it.
     */
    @JvmField
    var viewNavigation: StackNavigator? = null

    /**
     * Looked up only when setupNavigationLayout first inflates the drawer layout; until then it is
     * null, which is why the service connection and onStop check it before use.
     */
    @JvmField
    var navigationBanner: NavigationBannerView? = null

    /**
     * Created lazily in setupNavigationLayout, and only when USE_NAVIGATION_DRAWER is on and
     * showsDrawerToggle returns true; every caller here treats null as having no drawer.
     */
    @JvmField
    var drawerManager: NavigationDrawerManager? = null

    /**
     * Filled once by ensureDrawerMenu; setupNavigationLayout passes it with !! to
     * NavigationDrawerManager, so ensureDrawerMenu must run before that.
     */
    @JvmField
    var drawerMenuProvider: NavigationMenuProvider? = null

    /**
     * Built at most once, on the first setupNavigationLayout run that sees USE_BOTTOM_NAVIGATION
     * enabled; a non-null value skips both building and attaching the bottom menu on later runs.
     */
    @JvmField
    var bottomMenuProvider: NavigationMenuProvider? = null

    /**
     * Set at the end of handleIntent only when the intent fell through without a branch returning;
     * onCreate and onNewIntent reset it so a new intent is examined again.
     */
    @JvmField
    var intentHandled: Boolean = false

    /**
     * Obtained from LocationServiceFactory in onCreate; onStart binds it and onStop releases it,
     * so it has to be assigned before the first onStart.
     */
    lateinit var locationService: LocationService

    /**
     * Id returned by the bind call in onStart and handed back to release in the following onStop;
     * each start overwrites it.
     */
    @JvmField
    var locationBindId: Int = 0

    /**
     * Navigation state taken from the bound NavigationService, kept here so a banner inflated
     * after the service connected can still be bound in setupNavigationLayout.
     */
    @JvmField
    var locationUpdates: ConnectionRequestState? = null

    /**
     * Non-null only from an onStart with navigationMode 2 until the next onStop, which uses the
     * null check to decide whether to unbind.
     */
    @JvmField
    var navigationServiceConnection: NavigationServiceConnection? = null

    /**
     * Bottom navigation view obtained from bottomMenuProvider and added to main_container.
     */
    @JvmField
    var navigationMenuView: View? = null

    /**
     * Maps an intent action to a handler object, and handleIntent consults it before any built-in
     * branch. onDataReceived stores the ACTION_VIEW entry and onFinished removes it; values are
     * held as Any? and cast to IntentHandler on lookup.
     */
    @JvmField
    val intentHandlers: HashMap<String?, Any?> = HashMap()

    /**
     * True once the startup tasks reported completion, false again after onDestroy. Together with
     * creating it stops runStartupTasks from starting a second run, and onNewIntent uses it to
     * choose between starting up and handling the intent at once.
     */
    @JvmField
    val created: AtomicBoolean = AtomicBoolean(false)

    /**
     * Mirrors the resume state: set in onResume, cleared in onPause.
     */
    @JvmField
    var resumed = false

    /**
     * True from the moment runStartupTasks queues its work until onStartupFinished or onDestroy; a
     * runStartupTasks call during that time returns immediately.
     */
    @JvmField
    var creating = false

    /**
     * Cleared and refilled on every onPrepareOptionsMenu, then searched by onOptionsItemSelected
     * to run the action behind a tapped item.
     */
    @JvmField
    val menuActions: ArrayList<MenuAction> = ArrayList()

    /**
     * Null until setupNavigationLayout first inflates the drawer layout; that null check decides
     * between a full layout setup and only swapping the main content view.
     */
    @JvmField
    var contentFrame: ViewGroup? = null

    /**
     * Cleared by runStartupTasks and set again by onStartupFinished, so a back press does nothing
     * while startup runs, apart from closing an open drawer.
     */
    @JvmField
    var backPressEnabled: Boolean = true

    @JvmField
    var initialized = false

    @JvmField
    var toast: Toast? = null

    /**
     * Built while the activity object is constructed, not in a lifecycle method; the DEPARTURE_QR
     * branch of handleIntent launches it with the camera permission.
     */
    @JvmField
    val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        wrapInCameraPermission(
            this,
            QrCodeScannerContract(),
            CameraPermissionCallback(this)
        )

    /**
     * Marks that setupNavigationLayout has built the content; navigateTo rebuilds only while it is
     * false, and onConfigurationChanged clears it on rotation so the next navigateTo inflates
     * fresh content.
     */
    @JvmField
    var contentSet: Boolean = false

    /**
     * Wraps the base context with the configured locale before the framework attaches it, so
     * resources looked up from this activity resolve in that locale.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setupLocale(base))
    }

    /**
     * When TOOLTIPS_ENABLED is off no builder is made and null is returned; otherwise the builder
     * gets the window and the four tooltip array resources.
     */
    final override fun createTooltipHelper(win: Window): TooltipBuilder? {
        return if (AppSettings.instance.getBoolean("TOOLTIPS_ENABLED", false)) TooltipBuilder(
            win,
            ActionBarTooltipKeys(
                R.array.haf_tooltips_keys,
                R.array.haf_tooltips_texts,
                R.array.haf_tooltips_count_limit,
                R.array.haf_tooltip_side_drawer_items_to_highlight
            )
        ) else null
    }

    /**
     * Registers the handler under ACTION_VIEW; the map holds one value per action, so a second
     * registration replaces the first.
     */
    final override fun onDataReceived(handler: ViewIntentHandler?) {
        intentHandlers[Intent.ACTION_VIEW] = handler
    }

    final override fun getViewNavigation(): StackNavigator? {
        return viewNavigation
    }

    /**
     * Drops the ACTION_VIEW handler, so later VIEW intents reach the built-in URI handling in
     * handleIntent again.
     */
    final override fun onFinished() {
        intentHandlers.remove(Intent.ACTION_VIEW)
    }

    /**
     * Acts only when feature 3 is enabled and the default stack, or the main action when no
     * default stack was set, has the tag ticket_shop. It then matches the request code against the
     * ticket connector's own code; a missing connector leaves the result ignored.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (FeatureRegistry.isFeatureEnabled(3)) {
            val stack = viewNavigation!!.defaultStack ?: getMainAction()
            if ("ticket_shop" == stack.tag) {
                val eosConnector: TicketEosConnector? = FeatureRegistry.get(
                    TicketEosConnector::class.java
                )
                if (eosConnector != null && requestCode == eosConnector.getRequestCode()) {
                    if (resultCode == eosConnector.getBackPressResultCode()) {
                        // a back press in EOS closes the app
                        finish()
                    }
                }
            }
        }
    }

    /**
     * An open drawer consumes the back press by closing; otherwise the press reaches the framework
     * only when backPressEnabled is true, so it is dropped while startup tasks run.
     */
    final override fun onBackPressed() {
        if (drawerManager != null && drawerManager!!.isDrawerOpen) {
            drawerManager!!.closeDrawer()
        } else if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * The drawer always sees the new configuration. Only an orientation change updates the stored
     * orientation, clears contentSet so the next navigateTo re-inflates the content, and refreshes
     * the title.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (drawerManager != null) {
            drawerManager!!.onConfigurationChanged(newConfig)
        }
        if (newConfig.orientation != this.orientation) {
            this.orientation = newConfig.orientation
            contentSet = false
            updateCurrentStackTitle()
        }
    }

    /**
     * Sets the task description before super.onCreate, starts the startup tasks, then wires the
     * StackNavigator, location service and providers. The first screen is not chosen here:
     * StartupCallback does that once the tasks finish.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Gives the recents entry the app name, launcher icon and action bar color.
        setTaskDescription(
            ActivityManager.TaskDescription(
                getString(R.string.haf_app_name),
                BitmapFactory.decodeResource(resources, R.mipmap.haf_icon),
                ContextCompat.getColor(this, R.color.haf_actionbar_background)
            )
        )
        super.onCreate(savedInstanceState)
        // Called right after super.onCreate; the guard inside makes later calls from onNewIntent
        // return early while this run is pending.
        runStartupTasks()
        intentHandled = false
        // The splash layout is used when SHOW_SPLASH is on, except for the ACTION_GET_STOP intent,
        // which always skips it.
        var warmStart = AppSettings.instance.getBoolean("SHOW_SPLASH", false)

        val intent: Intent? = intent
        if (intent != null && intent.action != null && "de.talnolor.android.ACTION_GET_STOP" == intent.action) {
            warmStart = false
        }

        if (warmStart) {
            setContentView(R.layout.haf_talnolor_start)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.haf_splash_statusbar))
        }

        // PERL_POSITION_START defaults to true; the chosen style is forced onto the activity theme
        // before the navigation layout is inflated.
        val perlStart = AppSettings.instance.getBoolean("PERL_POSITION_START", true)
        theme.applyStyle(
            if (perlStart) R.style.HaConTheme_PerlStart else R.style.HaConTheme_PerlAfterTime,
            true
        )

        // These are process-wide system properties, visible to any code in the process that reads
        // them.
        System.setProperty(
            "microedition.platform", Build.MODEL
        ) // name of the phone
        System.setProperty(
            "microedition.pim.version", "1.0"
        ) // version of the Personal Information Management (PIM) API
        System.setProperty(
            "microedition.configuration", "1.1"
        ) // basic configuration implemented on the device (CLDC 1.1)

        // Seeds the value onConfigurationChanged compares against.
        orientation = resources.configuration.orientation

        val containers: HashMap<Container, ContainerView> =
            HashMap<Container, ContainerView>()
        // Only the MAIN container is registered; ContainerFragmentView maps it to
        // content_field_view1.
        containers[Container.MAIN] = ContainerFragmentView()

        // Registered before the StackNavigator exists; the callback is handed this activity, not
        // the navigator.
        onBackPressedDispatcher.addCallback(MainBackPressedCallback(this))
        // Everything below that reads viewNavigation!! depends on this assignment coming first.
        viewNavigation = StackNavigator(
            this,
            containers,
            arrayListOf(TransitionInterceptor(), ScreenNavigationHandler()),
            Collections.singletonList(NavigationStateUpdater(this)),
            StackNavigationListener(this)
        )
        MessagingUtils.MessagingTariffHandler.init(this, ContentViewCallbacks(this, viewNavigation!!))

        AppUtils.configureRotation(this)

        // Must be assigned before onStart, which binds it.
        locationService = LocationServiceFactory.getLocationService(this)

        SplashController.pending = null

        // Binds the campaign containers from the current content view; findViewById gives null for
        // ids not present, and setupNavigationLayout binds them again from the inflated main
        // content.
        TrmCampaigns.bindContainers(
            findViewById<ViewGroup?>(R.id.trm_main_container_top),
            findViewById<ViewGroup?>(R.id.trm_main_container_bottom)
        )

        // observe changes in recents history to update dynamic shortcuts
        if (AppSettings.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            // The quick-access location history's live items are observed through the updater's
            // lifecycle owner, so shortcut updates follow history changes while that owner is
            // active.
            val shortcutsUpdater = DynamicShortcutsUpdater(this)
            History.getQuickAccessLocationHistory()
                .liveItems.observe(
                    shortcutsUpdater.lifecycleOwner,
                    DynamicShortcutsUpdater.ShortcutObserver(HistoryLocationSyncLambda(shortcutsUpdater))
                )
        }

        // Each provider is stored in ProviderRegistry under its key, so an earlier entry with the
        // same key is replaced by this one, bound to the new navigator.
        val providers: List<ProviderEntry> = listOf(
            LocationSearchProvider(viewNavigation!!, this),
            IconPickerProvider(viewNavigation!!, this),
        )
        for (p in providers) {
            ProviderRegistry.providers[p.key] = p
        }

        // Loading runs in lifecycleScope, so it is cancelled if the activity is destroyed before
        // it completes.
        lifecycleScope.launch {
            loadProviders(this@BaseNavigationActivity, providers)
        }
    }

    /**
     * Resets both startup flags so a later runStartupTasks call on this instance is not blocked.
     */
    final override fun onDestroy() {
        created.set(false)
        creating = false
        super.onDestroy()
    }

    /**
     * A hardware menu key opens the options menu only when an action bar exists; otherwise the key
     * goes to the default handling.
     */
    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU && supportActionBar != null) {
            openOptionsMenu()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Stores the new intent so handleIntent reads it, and clears intentHandled. Before startup
     * finished, runStartupTasks returns early while a run is pending and onStartupFinished later
     * handles the stored intent; after startup the intent is handled at once.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intentHandled = false
        if (!created.get()) {
            runStartupTasks()
        } else {
            handleIntent()
        }
    }

    /**
     * The drawer toggle gets the first chance. The home item calls onBackPressed but does not
     * return, so it also goes on to menuActions and then to the framework.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerManager != null && drawerManager!!.onOptionsItemSelected(item)) {
            return true
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return MenuAction.runSelectedAction(menuActions, item) || super.onOptionsItemSelected(item)
    }

    final override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * menuActions is rebuilt from scratch on every prepare, and nothing is added unless the main
     * container fragment reports default menu actions. Each action adds its own item to the menu
     * and is kept so onOptionsItemSelected can find it.
     */
    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuActions.clear()
        val mainFragment: TalnolorScreenBase? = viewNavigation!!.mainContainerFragment
        if (mainFragment != null && mainFragment.hasDefaultMenuActions()) {
            if (AppSettings.instance.getBoolean("SHOW_CURRENT_TICKETS_ACTION", false)
                && ticketsAvailable
            ) {
                val ticketsAction = ShowTicketsMenuAction(this)
                menuActions.add(ticketsAction.addToMenu(menu))
                // The tooltip is anchored to the tickets item id and shown only when the fragment
                // has a tooltip builder.
                if (mainFragment.tooltipBuilder != null) {
                    mainFragment.tooltipBuilder!!.show(
                        ticketsAction.tooltipKey,
                        2,
                        null,
                        ticketsAction.itemId,
                        null,
                        0,
                        null
                    )
                }
            }
            if (AppSettings.instance.getBoolean("SHOW_MY_TRAIN_TOGGLE_COMMAND", false)) {
                // Offers the opposite view of the current one: the trip planner action on a
                // MyTrainScreen, the my-train action everywhere else.
                val viewAction = if (mainFragment is MyTrainScreen) {
                    ShowTripPlannerMenuAction(TripPlannerListener(this))
                } else {
                    ShowMyTrainMenuAction(MyTrainListener(this, 1))
                }
                menuActions.add(viewAction.addToMenu(menu))
            }
            // Needs TUTORIAL_ENABLED on and REMOVE_TUTORIAL_FROM_MENU off; since the latter
            // defaults to true, the item stays hidden unless both are configured.
            if (AppSettings.instance
                    .getBoolean("TUTORIAL_ENABLED", false) && !AppSettings.instance
                    .getBoolean("REMOVE_TUTORIAL_FROM_MENU", true)
            ) {
                menuActions.add(
                    SimpleMenuAction(TutorialLauncher(this, 0), R.string.haf_nav_title_tutorial)
                        .setTitleResId(R.string.haf_nav_title_tutorial)
                        .setPriority(15)
                        .setShowAsActionIfRoom(false)
                        .addToMenu(menu)
                )
            }
            if (AppSettings.instance.getBoolean("EMERGENCY_IN_MENU", false)) {
                menuActions.add(ShowEmergencyMenuAction(EmergencyMenuListener(this)).addToMenu(menu))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The drawer contents are refreshed on every resume, and dark mode is applied again after
     * super.onResume.
     */
    final override fun onResume() {
        resumed = true
        super.onResume()
        if (drawerManager != null) {
            drawerManager!!.forceUpdate()
        }
        setDarkmodeIfAvailable()
    }

    /**
     * Without the super call, no fragment or view state is written into outState.
     */
    @SuppressLint("MissingSuperCall")
    final override fun onSaveInstanceState(outState: Bundle) {
        // the instance state is not saved
    }

    /**
     * Each start sends a tracking event, refreshes the title, binds NavigationService when
     * navigationMode is 2 and binds the location service; onStop undoes both bindings.
     */
    final override fun onStart() {
        Webbug.trackEvent("app-brought-to-front")
        super.onStart()
        updateCurrentStackTitle()
        if (AppSettings.instance.navigationMode == 2) {
            navigationServiceConnection = NavigationServiceConnection()
            bindService(
                Intent(this, NavigationService::class.java),
                navigationServiceConnection!!,
                BIND_AUTO_CREATE
            )
        }
        // The returned id is needed later by release in onStop.
        locationBindId = locationService.bind()
    }

    final override fun onStop() {
        super.onStop()

        // Unbinds only what onStart bound, and nulls the field so the next stop does not unbind
        // again.
        if (navigationServiceConnection != null) {
            unbindService(navigationServiceConnection!!)
            navigationServiceConnection = null
        }

        // Detaches the banner's listener from the navigation it watched, so the stopped activity
        // no longer receives its updates; the banner then keeps no listener.
        if (navigationBanner != null) {
            val listener: NavigationBannerView.NavigationListener? =
                navigationBanner!!.listener
            if (listener != null) {
                val oldNav: ConnectionRequestState? = navigationBanner!!.navigation
                oldNav?.removeListener(listener)
            }
            navigationBanner!!.listener = null
        }

        locationService.release(locationBindId)
    }

    /**
     * Returns true when a branch consumed the intent and false when nothing applied. It acts only
     * on an intent with an action that is not yet marked handled. Branches that return never set
     * intentHandled; several of them clear the intent's data, action or extras instead so the same
     * intent is not acted on again.
     */
    open fun handleIntent(): Boolean {
        val intent = intent
        if (intent != null && intent.action != null && !intentHandled) {
            // Runs first because the drawer menu provider may come from an extra of this intent.
            ensureDrawerMenu()

            // An external tracker passed in the intent is stored in the shared usage tracker while
            // holding its lock.
            val externalTracker: ExternalTracker? =
                intent.getParcelableExtra<ExternalTracker>("de.talnolor.tracking.tracker")
            if (externalTracker != null) {
                val tracker = ExternalUsageTracker.getInstance()
                synchronized(tracker) {
                    tracker.externalTracker = externalTracker
                }
            }

            val action: String = intent.action!!
            val data: Uri? = intent.data
            // A registered handler for the action wins over every built-in branch below.
            val handler = intentHandlers[action] as IntentHandler?
            if (handler != null) {
                handler.handle(intent)
                return true
            } else if ("ACTION_SHOW_STACK" == action) {
                // An unknown stack tag still returns true without navigating. ActiveFragment
                // stacks are navigated to, and any other action runs itself against this activity;
                // a missing EXTRA_STACK is logged only in debug builds.
                if (intent.hasExtra("EXTRA_STACK")) {
                    val intentStack: NavigationAction? =
                        NavigationActionProvider.getActionByTag(intent.getStringExtra("EXTRA_STACK"))
                    if (intentStack == null) return true
                    if (intentStack is ActiveFragment) {
                        viewNavigation!!.navigateToStack(intentStack)
                    } else {
                        intentStack.execute(this)
                    }
                } else if (AppUtils.isDebug()) {
                    Log.e(
                        "TalnolorBaseApp",
                        "Received showStack-Intent with missing stack-name! " + intent
                    )
                }
                return true
            } else if ("de.talnolor.android.dbmtx.intent.action.QUIT" == action) {
                // With the ExitApp extra the whole process ends through System.exit; otherwise
                // only this activity finishes.
                if (intent.getBooleanExtra("ExitApp", false)) {
                    System.exit(0)
                } else {
                    finish()
                }
                return true
            } else if (data != null) {
                // Intents with data are split by scheme: geo URIs are parsed here, the app's own
                // inter-app scheme goes to InterAppParser, and any other URI goes to
                // UniversalLinkHandler.
                if ("geo" == data.scheme) {
                    // geo:latitude,longitude[?q=label] or geo:latitude,longitude[?z=zoom]
                    val location = data.schemeSpecificPart.replace('\n', ' ')
                    // Groups 1 and 7 hold latitude and longitude, group 13 the q or z key and
                    // group 14 its value; for geo:52.5,13.25?q=Main+Street they are 52.5, 13.25, q
                    // and Main+Street.
                    val matcher =
                        Pattern.compile("((-)?(\\d)+(\\.)?(\\d)*)(\\s*,\\s*)((-)?(\\d)+(\\.)?(\\d)*)(\\?([qz])=(.*))?")
                            .matcher(location)
                    var mapLocation: Location.LocationBuilder? = null
                    if (matcher.find()) {
                        val latitude = matcher.group(1)
                        val longitude = matcher.group(7)
                        if (latitude != null && longitude != null) {
                            try {
                                // Degrees become integer micro-degrees: 52.5 gives 52500000 and
                                // 13.25 gives 13250000.
                                val latitudeE6 = (latitude.toFloat() * 1E06).toInt()
                                val longitudeE6 = (longitude.toFloat() * 1E06).toInt()
                                val queryType = matcher.group(13)
                                // Without a q query, including a z zoom, the target is named from
                                // the navigation-target string plus the current date and time;
                                // with q the query becomes the name with + turned into spaces, so
                                // Main+Street becomes Main Street.
                                if (queryType == null || queryType != "q") {
                                    val time = ZonedDateTime.now()
                                    val name = getString(R.string.haf_nav_target) + " " +
                                            DateTimeExt.getDateString(time, this) + " " +
                                            DateTimeExt.getTimeString(time, this)
                                    val builder = Location.LocationBuilder(name, 3)
                                    builder.geoPoint = GeoPoint(latitudeE6, longitudeE6)
                                    mapLocation = builder
                                } else {
                                    val query = matcher.group(14)
                                    if (query != null) {
                                        val builder = Location.LocationBuilder(query.replace('+', ' '))
                                        builder.geoPoint = GeoPoint(latitudeE6, longitudeE6)
                                        mapLocation = builder
                                    }
                                }
                            } catch (e: NumberFormatException) {
                                mapLocation = null
                            }
                        }
                    }
                    var handled = false
                    // The target is marked for refinement and paired with the current position as
                    // start and a fresh calendar as time, then opened through the choice dialog
                    // builder.
                    if (mapLocation != null) {
                        mapLocation.isToRefine = true

                        val from = Location.LocationBuilder()
                        from.type = Location.TYP_CURRENT_POS

                        val params = AboParams(from.build(), mapLocation.build(), MyCalendar())
                        val builder = ChoiceDialogs.ChoiceDialogBuilder()
                        builder.screenRequest = params
                        builder.openView(viewNavigation!!)

                        handled = true
                    }
                    // Clearing the data keeps a later handleIntent call from parsing the same geo
                    // URI again; the return value says whether a target was found.
                    intent.setData(null)
                    return handled
                }

                // Whatever these parsers report is returned directly as this method's result.
                if (data.scheme == resources.getString(R.string.haf_inter_app_scheme)) {
                    // App intents
                    return InterAppParser(
                        this,
                        viewNavigation,
                        data
                    ).openTrainSearchOrNull()
                }
                // browser intent (http url)
                return UniversalLinkHandler(
                    this,
                    viewNavigation!!,
                    data
                ).openTrainSearchOrNull()
            } else if ("de.talnolor.framework.TalnolorBaseApp.NAVIGATE" == action) {
                // Only reports whether a tag extra is present; no navigation happens in this
                // branch.
                return intent.extras!!.getString("tag") != null
            } else if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE == action) {
                // The result starts as RESULT_CANCELED and the action is cleared so the intent is
                // not configured twice. An id of 0, also used when the extra is missing, finishes
                // at once; otherwise WidgetSettingsFragment opens in the Favorites stack with the
                // WIDGET_TABS list, STATIONTABLE:CONNECTION by default.
                val extras = intent.extras
                var widgetId = 0
                if (extras != null) {
                    widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
                }

                val result = Intent()
                result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(RESULT_CANCELED, result)
                intent.setAction(null)

                if (widgetId == 0) {
                    finish()
                } else {
                    val tabs = AppSettings.instance
                        .getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION")
                    val fragment = WidgetSettingsFragment()
                    val args = Bundle()
                    args.putParcelable("ARG_SETUP_INTENT", intent)
                    args.putInt("ARG_WIDGET_ID", widgetId)
                    args.putStringArray("ARG_WIDGET_TABS", tabs)
                    fragment.setArguments(args)

                    viewNavigation!!.openStackScreen(fragment, Favorites, 12)
                }

                return true
            } else if (action.startsWith("de.talnolor.notification.NotificationAction.")) {
                // Every notification action first cancels its notification by id; any failure
                // there is swallowed so the screen still opens.
                val notificationId: Int = intent.getIntExtra("notification_id", 0)

                try {
                    val nManager = getSystemService(Context.NOTIFICATION_SERVICE)
                    (nManager as NotificationManager).cancel(notificationId)
                } catch (nie: Exception) {
                    // ignore
                }

                // The subscription id from the notification is passed to whichever screen opens.
                val sid: String? = intent.getStringExtra(PushAbo.INTENT_EXTRA_SID)
                when (action) {
                    "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION" -> {
                        // The feed list is opened before the detail screen, so the detail lands on
                        // top of the list in the News stack.
                        val feedListFragment: ScreenFragment = NewsFeedListFragment()
                        viewNavigation!!.openStackScreen(feedListFragment, News, 12)

                        val feedFragment: ScreenFragment = NewsFeedDetailFragment()
                        val args = Bundle()
                        args.putString("NewsFeedScreen.EXTRA_SUBSCRIPTION_ID", sid)
                        feedFragment.setArguments(args)

                        viewNavigation!!.openStackScreen(feedFragment, News, 7)
                        return true
                    }

                    "de.talnolor.notification.NotificationAction.SHOW_LINE_NOTIFICATION" -> {
                        // Runs the line notification handling on the UI thread and blocks until it
                        // is done.
                        AppUtils.runOnUiThreadAndWait(LineNotificationRunnable(0, this, sid))
                        return true
                    }

                    "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER",
                    "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES",
                    "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES",
                    "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS" -> {
                        // These four actions share the push center screen, which receives both the
                        // subscription id and the exact action string.
                        val fragmetn = PushCenterMainFragment()
                        val argss = Bundle()
                        argss.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId", sid)
                        argss.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.action", action)
                        fragmetn.setArguments(argss)

                        viewNavigation!!.openStackScreen(fragmetn, Push, 12)
                        return true
                    }

                    else -> return false
                }
            } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION" == action) {
                // Blocked while isPreventTripSearchCall is set, in which case the intent is
                // reported as not handled.
                if (!AppSettings.instance.isPreventTripSearchCall) {
                    navigateTo(ConnectionSearch)
                    return true
                }
                return false
            } else if ("de.talnolor.android.ACTION_SHOW_FAVORITES" == action) {
                // These actions each map to one navigation stack through navigateTo, which builds
                // the layout first if needed; the nearby and mobility map actions share
                // MobilityMap.
                navigateTo(Favorites)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_STATIONBOARD" == action) {
                navigateTo(StationTable)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_NEARBY" == action || "de.talnolor.android.ACTION_SHOW_MOBILITYMAP" == action) {
                navigateTo(MobilityMap)
                return true
            } else if ("trafficnews" == action) {
                navigateTo(TrafficNews)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_LIVEMAP" == action) {
                navigateTo(LiveMap)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_PUSH" == action) {
                navigateTo(Push)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_NETWORKMAPS" == action) {
                navigateTo(NetworkMaps)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_ONTIME" == action) {
                navigateTo(OnTime)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_SETTINGS" == action) {
                navigateTo(Settings)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_EVENTS" == action) {
                navigateTo(Events)
                return true
            } else if ("de.talnolor.android.ACTION_SHOW_HOMESCREEN" == action) {
                navigateTo(Home)
                return true
            } else if ("de.talnolor.android.action.SHOW_NAVIGATION" == action) {
                // Makes sure a stack is showing, using the main action when no default stack
                // exists, then pushes a NavigationMapScreen unless one is already the main
                // container fragment, so repeated intents do not stack map screens.
                if (viewNavigation!!.defaultStack == null) {
                    navigateTo(getMainAction())
                }
                if (viewNavigation!!.mainContainerFragment !is NavigationMapScreen) {
                    val navigationMapScreen = NavigationMapScreen()
                    val argsMap: Bundle =
                        MapScreen.ScreenArguments.buildArgsWithDefaults("default", null, 30)
                    argsMap.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
                    argsMap.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", false)

                    argsMap.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
                    navigationMapScreen.setArguments(argsMap)
                    viewNavigation!!.showScreen(navigationMapScreen, 7)
                }
                return true
            } else if ("de.talnolor.android.actions.TAKE_ME" == intent.action) {
                // OPEN_EDITOR shows an empty planner and the target picker. Otherwise a candidate
                // is chosen: a boolean TEMPLATE_INDEX of true gives the empty candidate, no
                // TEMPLATE_INDEX looks up the history item whose location key matches
                // HISTORY_SMARTLOCATION_KEY, and an int TEMPLATE_INDEX picks that template, since
                // Bundle returns the default false when an int is read as boolean.
                if (intent.getBooleanExtra("de.talnolor.android.extras.OPEN_EDITOR", false)) {
                    val builder = ChoiceDialogs.ChoiceDialogBuilder()
                    builder.screenRequest = AboParams(null, null, null)
                    builder.showPlanner(viewNavigation!!, true)
                    showTargetPicker(this, this, viewNavigation!!, false, null)
                } else {
                    var it: SmartLocationCandidate?
                    if (intent.getBooleanExtra("de.talnolor.android.extras.TEMPLATE_INDEX", false)) {
                        it = SmartLocationCandidate.empty
                    } else if (!intent.hasExtra("de.talnolor.android.extras.TEMPLATE_INDEX")) {
                        val key: String? =
                            intent.getStringExtra("de.talnolor.android.extras.HISTORY_SMARTLOCATION_KEY")
                        // find the history item by its key
                        val item: HistoryItem<SmartLocation>? = History.getQuickAccessLocationHistory()
                            .items
                            .firstOrNull { item: HistoryItem<SmartLocation>? ->
                                val smartLocation: SmartLocation? = item!!.data
                                if (key == smartLocation!!.location.getHistoryKey()) {
                                    return@firstOrNull true
                                }
                                false
                            }

                        // No matching history item falls back to the empty candidate, so an
                        // unknown key still opens the planner.
                        var candidate: SmartLocationCandidate? =
                            item?.data
                        if (candidate == null) {
                            candidate = SmartLocationCandidate.empty
                        }
                        it = candidate
                    } else {
                        // gets item based on index
                        val templateIndex: Int = intent.getIntExtra("de.talnolor.android.extras.TEMPLATE_INDEX", -1)
                        val resourceProvider = SmartLocationResourceProvider(this)
                        // The int extra is used directly as an index into the provider's template
                        // items.
                        it = resourceProvider.templateItems[templateIndex]
                    }
                    // A candidate without a location opens the planner and waits for the location
                    // through LiveDataObserverHolder; one with a location goes to the
                    // take-me-there listener as if its item had been tapped.
                    if (it!!.location == null) {
                        ChoiceDialogs.ChoiceDialogBuilder().showPlanner(viewNavigation!!, true)
                        LiveDataObserverHolder.observe(it, this)
                    } else {
                        ChoiceDialogs.ChoiceDialogBuilder().showPlanner(viewNavigation!!, true)
                        ConnectionTakeMeThereItemListener(
                            this,
                            viewNavigation!!,
                            this,
                            1
                        ).onItemClick(
                            null,
                            it
                        )
                    }
                }
                return true
            } else if ("de.talnolor.actions.DEPARTURE_QR" == action) {
                // Requests the camera permission for the QR scanner and shows the station table.
                // This branch does not return, so intentHandled is set and false is returned.
                cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                viewNavigation!!.navigateToStack(StationTable)
            } else {
                // Fallback for intents carrying serialized request data, for example from dynamic
                // shortcuts, which add type and key extras. The source extra picks the screen: 2
                // opens the connection search and 1 the station table; other values open nothing,
                // but the extras are still consumed.
                val extra = intent.extras
                if (extra != null) {
                    val source = extra.getInt("de.talnolor.android.source")
                    val data = extra.getString("de.talnolor.android.requestdata")
                    if (data != null) {
                        // There is selected request data
                        var params = RequestParams.deserialize(data)

                        // Load cached data
                        if (extra.containsKey("de.talnolor.android.dynamicshortcut.type") && extra.containsKey(
                                "de.talnolor.android.dynamicshortcut.key"
                            )
                        ) {
                            // Dynamic shortcuts do not reuse the stored request as is. Connection
                            // and take-me-there shortcuts get a fresh request starting at the
                            // current position with the stored locations, and station table
                            // shortcuts get a fresh departure request with the stored station and
                            // no destinations. ShortcutType.valueOf throws for an unknown type
                            // name.
                            val shortcutType = ShortcutType.valueOf(
                                extra.getString("de.talnolor.android.dynamicshortcut.type")!!
                            )

                            if (shortcutType == ShortcutType.CONNECTION || shortcutType == ShortcutType.TAKE_ME_THERE) {
                                val aboParams = params as AboParams
                                // start from an empty request at the current position
                                val request: AboParams =
                                    ConnectionRequestRepository.createRequest()
                                params = request

                                request.reset()
                                request.startLocation = LocationUtils.createCurrentPosition(this)
                                // keep the stored locations
                                request.locations = aboParams.locations
                            } else if (shortcutType == ShortcutType.STATION_TABLE) {
                                // Recreate station table request using the stored station
                                val stationTableParams = params as DepartureRequestParams
                                val request: DepartureRequestParams =
                                    DepartureRequestRepository.instance.createRequest()

                                params = request
                                request.possibleDestinations = arrayOf()
                                request.startLocation = stationTableParams.startLocation
                            }
                        }

                        // The time extra defaults to true, so unless a caller passes false the
                        // request date is reset to now.
                        if (intent.getBooleanExtra("de.talnolor.android.time", true)) {
                            // Always use now time
                            params!!.setRequestDate(null, false)
                        }

                        // When set, the opened screen starts the search right away.
                        val autoStartSearch = intent.getBooleanExtra(
                            "de.talnolor.android.search", false
                        )

                        if (source == 2) {
                            // Open search screen
                            val builder = ChoiceDialogs.ChoiceDialogBuilder()
                            // The cast ties source 2 to AboParams data, as the cast below ties
                            // source 1 to DepartureRequestParams.
                            builder.screenRequest = params as AboParams
                            builder.configuration.autoStartSearch = autoStartSearch
                            builder.openView(viewNavigation!!)
                        } else if (source == 1) {
                            // Open station table screen
                            openStationTableScreen(
                                viewNavigation!!,
                                params as DepartureRequestParams,
                                autoStartSearch,
                                false,
                                false
                            )
                        }

                        // Ensure data is used only once
                        intent.removeExtra("de.talnolor.android.source")
                        // With the extras removed, a second handleIntent on the same intent finds
                        // no request data and opens nothing again.
                        intent.removeExtra("de.talnolor.android.requestdata")
                        intent.removeExtra("de.talnolor.android.time")
                        intent.removeExtra("de.talnolor.android.search")
                        intent.removeExtra("de.talnolor.android.dynamicshortcut.type")
                        intent.removeExtra("de.talnolor.android.dynamicshortcut.key")

                        return true
                    } else if (extra.getBoolean("EmptyStartScreen", false)) {
                        // EmptyStartScreen opens the choice dialog with no start or target and a
                        // fresh calendar.
                        val dlg = ChoiceDialogs.ChoiceDialogBuilder()
                        dlg.screenRequest = AboParams(null, null, MyCalendar())
                        dlg.openView(viewNavigation!!)
                        return true
                    }
                }
            }
            // Reached only by branches that do not return; marks the intent so further calls
            // ignore it until onNewIntent or onCreate resets the flag.
            intentHandled = true
        }
        return false
    }

    /**
     * Hook for subclasses: false keeps the drawer manager from being created and turns off the up
     * arrow in place of a plain title.
     */
    open fun showsDrawerToggle(): Boolean {
        return true
    }

    /**
     * Hook for subclasses: false skips the bottom navigation menu even when USE_BOTTOM_NAVIGATION
     * is on.
     */
    open fun usesBottomNavigation(): Boolean {
        return true
    }

    /**
     * Sets up the drawer layout with toolbar, navigation banner and content frame.
     */
    fun setupNavigationLayout() {
        // contentSet is set first, and any fragment already in content_field_view1 is removed so
        // the new content starts with an empty container. The drawer layout itself is inflated
        // only on the first call; every call replaces the main content view, and the action bar
        // setup below runs only while the drawer is closed.
        contentSet = true
        val fm = supportFragmentManager
        val fragment = fm.findFragmentById(R.id.content_field_view1)
        if (fragment != null) {
            val fT = fm.beginTransaction()
            fT.remove(fragment)
            fT.commitAllowingStateLoss()
            // Executing the pending transaction makes the removal take effect before new content
            // is added.
            fm.executePendingTransactions()
        }

        if (contentFrame == null) {
            // Entered only on the first call, while contentFrame is still null.
            setContentView(R.layout.haf_nav_drawer)
            val toolBar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolBar)

            val toolBarContainer: View? = findViewById(R.id.toolbar)

            val longClickRunner = Handler()

            val swipeCallback = DrawerSwipeCallback(this)
            // Touches on the toolbar go through DrawerTouchListener, which gets a Handler on the
            // current thread's looper and the swipe callback tied to this activity.
            toolBarContainer!!.setOnTouchListener(
                DrawerTouchListener(toolBarContainer, longClickRunner, swipeCallback)
            )

            // The window draws behind the system bars; InsetsListener on the drawer layout's
            // parent is given the toolbar for the insets, and requestApplyInsets at the end
            // triggers it once.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
            val statusBarColor: Int = ContextCompat.getColor(
                this, R.color.haf_drawer_inset_foreground
            )
            window.setStatusBarColor(statusBarColor)

            val rootView = findViewById<View>(R.id.drawer_layout)
            val containerView = rootView.parent as View
            val listener = InsetsListener(toolBar)
            ViewCompat.setOnApplyWindowInsetsListener(containerView, listener)

            if (MainConfig.instance
                    .getBoolean("USE_GRADIENT_TOOL_STATUS_BAR", false)
            ) {
                toolBar.setBackground(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.haf_gradient_action_bar
                    )
                )
            }

            navigationBanner = findViewById<NavigationBannerView?>(R.id.navigation_banner)
            val navigation: StackNavigator? = viewNavigation
            // When navigation is not allowed the banner is switched off at once. If the
            // NavigationService connected before this layout existed, its stored state is bound
            // here.
            if (!navigationBanner!!.navigationAllowed) {
                navigationBanner!!.updateNavigationBanner(false)
            }
            navigationBanner!!.screenHost = navigation
            if (locationUpdates != null) {
                navigationBanner!!.bindNavigation(locationUpdates)
            }

            contentFrame = findViewById<ViewGroup?>(R.id.content_frame)
            ViewCompat.requestApplyInsets(containerView)
        }
        // Only the first child is removed, since each call adds exactly one main content view that
        // the next call replaces.
        if (contentFrame!!.getChildCount() > 0) {
            contentFrame!!.removeViewAt(0)
        }
        val view = layoutInflater.inflate(
            R.layout.haf_mainview_content,
            contentFrame,
            false
        ) as ViewGroup
        // The campaign containers are bound again to the freshly inflated content, replacing the
        // bindings made in onCreate.
        TrmCampaigns.bindContainers(
            view.findViewById<ViewGroup?>(R.id.trm_main_container_top),
            view.findViewById<ViewGroup?>(R.id.trm_main_container_bottom)
        )
        contentFrame!!.addView(
            view, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Without an action bar the menus, drawer and title are not set up.
        val actionBar = supportActionBar
        if (actionBar == null) {
            return
        }
        // Skipped while the drawer is open.
        if (drawerManager == null || !drawerManager!!.isDrawerOpen) {
            contentFrame!!.postInvalidate()

            actionBar.setDisplayUseLogoEnabled(true)

            // ensureDrawerMenu runs here because NavigationDrawerManager below needs
            // drawerMenuProvider.
            ensureDrawerMenu()
            if (bottomMenuProvider == null && usesBottomNavigation()) {
                if (MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                    val factory = XmlBasedMenuFactory(this, "bottom")
                    bottomMenuProvider = factory.createNavigationMenuProvider()
                }
                if (bottomMenuProvider != null) {
                    val mainContainer = findViewById<ViewGroup?>(R.id.main_container)
                    // The menu view may still hang on an older parent; it is detached first
                    // because a View that has a parent cannot be added to another ViewGroup.
                    navigationMenuView = bottomMenuProvider!!.getNavigationMenu(
                        this,
                        null
                    )
                    if (mainContainer != null && navigationMenuView != null) {
                        val parent = navigationMenuView!!.getParent()
                        if (parent is ViewGroup) {
                            (navigationMenuView!!.getParent() as ViewGroup).removeView(
                                navigationMenuView
                            )
                        }
                        mainContainer.addView(navigationMenuView)
                    }
                }
            }

            // The drawer manager is made only once; the up arrow follows showsDrawerToggle.
            if (AppSettings.instance.getBoolean("USE_NAVIGATION_DRAWER", true)) {
                if (drawerManager == null && showsDrawerToggle()) drawerManager =
                    NavigationDrawerManager(this, viewNavigation!!, drawerMenuProvider!!)

                if (showsDrawerToggle()) {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                } else {
                    actionBar.setDisplayHomeAsUpEnabled(false)
                    actionBar.setDisplayShowTitleEnabled(true)
                    actionBar.setHomeButtonEnabled(false)
                }
            }

            // When the tickets action is enabled, a TicketsObserver watches the ticket state's
            // connected flag through observeForever.
            if (AppSettings.instance.getBoolean("SHOW_CURRENT_TICKETS_ACTION", false)) {
                val state = TicketEosState(this)
                val observer = TicketsObserver(this, 0)
                state.connectedLiveData.observeForever(observer)
            }

            // The title is refreshed after the drawer and bars exist.
            updateCurrentStackTitle()
        }
    }

    /**
     * Calls through only when the title actually changes; a null current title counts as empty, so
     * setting an empty title on an untitled activity does nothing.
     */
    final override fun setTitle(title: CharSequence?) {
        if (title != TalnolorTextUtils.nullToEmpty(getTitle())) {
            super.setTitle(title)
        }
    }

    /**
     * Resolves the drawer menu provider once, in this order: a provider passed in the intent, the
     * application-wide external provider, then the drawer menu built from XML.
     */
    fun ensureDrawerMenu() {
        if (drawerMenuProvider != null) {
            return
        }

        var mainMenuProvider: NavigationMenuProvider? =
            intent.getParcelableExtra<NavigationMenuProvider>(
                "de.talnolor.app.menu.drawer"
            )
        if (mainMenuProvider == null) {
            mainMenuProvider = TalnolorApplication.getExternalMenuProvider()
        }
        if (mainMenuProvider == null) {
            // no external menu provider found -> use the xml based drawer menu
            val factory = XmlBasedMenuFactory(this, "drawer")
            mainMenuProvider = factory.createNavigationMenuProvider()
        }
        drawerMenuProvider = mainMenuProvider
    }

    /**
     * Queues and launches the startup tasks unless a run is done or pending. Before queueing it
     * compares stored values to set three runner flags: hasPendingTask for a fresh install, isBusy
     * for any version change, isCanceled for a language change. Tasks read the flags when
     * constructed, so the flags must be set before the offer and add calls.
     */
    fun runStartupTasks() {
        if (created.get() || creating) {
            return
        }
        creating = true

        val listener = StartupCallback()
        val runner = StartupTaskRunner(this, listener)

        if (AppSettings.instance.getBoolean("CRASH_REPORTER_ACTIVATED", false)
            && AppUtils.hasPermission(runner.activity, Manifest.permission.POST_NOTIFICATIONS)
        ) {
            LogBuffer.instance.application = runner.activity.getApplication()
        }

        val prefs = PrefsStorage.getStoragePrefs("firststart")
        // A stored DATA_VERSION that differs from the configured one, which defaults to 4, wipes
        // all stored preferences first; for example stored 3 against configured 4 clears
        // everything and then stores 4. With no stored value nothing is cleared.
        val appDataVersion = AppSettings.instance.getString("DATA_VERSION", "4")
        val oldDataVersion = prefs["DATA_VERSION"]
        if (oldDataVersion != null && oldDataVersion != appDataVersion) {
            PrefsStorage.clearAll()
        }
        prefs.put("DATA_VERSION", appDataVersion)

        // The first-start timestamp is written once and never overwritten.
        if (prefs["TIMESTAMP_FIRSTSTART"] == null) {
            prefs.put(
                "TIMESTAMP_FIRSTSTART",
                MyCalendar().getTimeInMillis().toString()
            )
        }

        val lastVersion = prefs["version"]
        // A fresh install with no stored version sets hasPendingTask and isBusy, an update from
        // another version sets only isBusy, and the same version sets neither; the new version is
        // stored in both changed cases.
        if (lastVersion == null || lastVersion != AppUtils.getAppVersionName(true)) {
            runner.hasPendingTask = (if (lastVersion == null) true else false)
            prefs.put("version", AppUtils.getAppVersionName(true))

            runner.isBusy = true
        }

        val currentLanguage = runner.activity
            .getString(R.string.haf_config_language_key3)
        // Any change of the language string, including a first start where none was stored, sets
        // isCanceled.
        if (currentLanguage != prefs["LANGUAGE"]) {
            runner.isCanceled = true
            prefs.put("LANGUAGE", currentLanguage)
        }

        // Both collections are filled in a fixed order before anything runs.
        val pending = runner.pendingTasks
        pending.offer(InitialSetupTask())
        pending.offer(TrackingOptInTask())
        pending.offer(TutorialTask(runner.hasPendingTask))
        pending.offer(CrashReportTask())
        pending.offer(ServerInfoTask(runner.isBusy || runner.isCanceled))
        pending.offer(PushRegistrationTask(runner.hasPendingTask))
        pending.offer(DatabaseMigrationTask())
        pending.offer(RatingReminderFeature())
        pending.offer(WidgetMigrationTask(runner.hasPendingTask))
        pending.offer(ConsentTask(runner.hasPendingTask, runner.isBusy))
        pending.offer(MapCacheTask())
        pending.offer(RssNavigator())
        pending.offer(AnalyticsSetupTask())
        pending.offer(PermissionUsageTracker())
        pending.offer(LocalizationTask())
        pending.offer(ThemeTask())

        val tasks = runner.taskList
        tasks.add(LegacyCleanupTask())
        tasks.add(ProfileSetupTask(runner.isBusy))
        tasks.add(PlanDataImporter(runner.isBusy))
        tasks.add(CacheCleanupTask())
        tasks.add(NetworkMapManagerTask())
        tasks.add(SyncTask())
        tasks.add(PushStartupTask(runner.isBusy))
        tasks.add(ConfigUpdateTask())
        tasks.add(FinalizeTask())

        val activity = runner.activity
        // runAll starts once the activity is at least created, and awaitCompletion waits on that
        // job once it is started; both are tied to lifecycleScope.
        val job = activity.lifecycleScope.launchWhenCreated {
            runner.runAll()
        }

        activity.lifecycleScope.launchWhenStarted {
            runner.awaitCompletion(job)
        }

        // Back presses stay ignored until onStartupFinished turns them on again.
        backPressEnabled = false
    }

    /**
     * Nothing happens while no stack is current; otherwise the title update for the stack's tag
     * runs on the UI thread and this call waits for it.
     */
    fun updateCurrentStackTitle() {
        val currentStack: ActiveFragment? = viewNavigation!!.currentStack

        if (currentStack == null) {
            return
        }

        val tag: String = currentStack.tag

        AppUtils.runOnUiThreadAndWait(StackTitleRunnable(0, this, tag))
    }

    /**
     * Maps the MAIN container to content_field_view1, the same container setupNavigationLayout
     * clears of any old fragment; hide and show leave the view as it is.
     */
    inner class ContainerFragmentView : ContainerView {
        override fun getContainerId(): Int {
            return R.id.content_field_view1
        }

        override fun hide() {
            // do nothing
        }

        override fun show() {
            // do nothing
        }
    }

    /**
     * Builds the drawer layout on first use, then records the action as the default stack, which
     * onActivityResult and the SHOW_NAVIGATION intent read, before navigating to it.
     */
    fun navigateTo(action: ActiveFragment) {
        if (!contentSet) {
            setupNavigationLayout()
        }
        val navigation = viewNavigation!!
        navigation.defaultStack = action
        navigation.navigateToStack(action)
    }

    /**
     * A binder of another type throws IllegalArgumentException. The navigation state is kept in
     * locationUpdates and bound to the banner only if the banner already exists.
     */
    inner class NavigationServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service !is NavigationService.NavigationBinder) {
                throw IllegalArgumentException("Unexpected binder " + service!!.javaClass.getName())
            }

            val updates = service.service.navigation
            locationUpdates = updates
            if (navigationBanner != null) {
                navigationBanner!!.bindNavigation(updates)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            /* do nothing */
        }
    }

    /**
     * Handed to StartupTaskRunner in runStartupTasks.
     */
    inner class StartupCallback : StartupListener {
        /**
         * The startup tasks have run: back presses count again, and the launch intent (an entry
         * activity's own), else the intent, else the main stack decides the first screen.
         */
        override fun onStartupFinished() {
            created.set(true)
            creating = false
            backPressEnabled = true
            // A subclass that handled its own launch intent stops here; otherwise a handled intent
            // or an already shown stack keeps the current screen, and only when neither applies is
            // the main stack opened.
            if (handleLaunchIntent()) {
                return
            }
            if (!handleIntent() && viewNavigation!!.currentStack == null) {
                navigateTo(getMainAction())
            }
        }
    }

    /** An entry activity handles its own launch intent here; true when it did. */
    open fun handleLaunchIntent(): Boolean {
        return false
    }

    /** False while the intent is an entry activity's own request. */
    open fun isDefaultIntent(): Boolean {
        return true
    }

    /** False when the activity was launched for an entry activity's own request. */
    open fun isDefaultLaunch(): Boolean {
        return isDefaultIntent()
    }

    companion object {
        @JvmField
        val NO_VALUE: Int = 0

        /**
         * Resolves the main stack tag to an action. If that is not an ActiveFragment,
         * ConnectionSearch is returned only when its tag equals the MAIN_STACK setting, and any
         * other case fails the check with IllegalStateException; the check reads MAIN_STACK, not
         * the stored choice getMainStackTag may return.
         */
        @JvmStatic
        fun getMainAction(): ActiveFragment {
            val action: NavigationAction? =
                NavigationActionProvider.getActionByTag(getMainStackTag())
            if (action is ActiveFragment) {
                return action
            }
            val search: ConnectionSearch = ConnectionSearch
            check(search.tag == AppSettings.instance.getString("MAIN_STACK")) { ("Configured main stack " + getMainStackTag()) + " ist not available" }
            return search
        }

        /**
         * With SETTINGS_MAIN_STACK on, a stored choice is used only while it still appears in
         * SETTINGS_MAIN_STACK_VALUES; a stored tag missing from that list falls back to
         * MAIN_STACK, as does an unset choice or a switched-off setting.
         */
        @JvmStatic
        fun getMainStackTag(): String? {
            if (AppSettings.instance.getBoolean("SETTINGS_MAIN_STACK", false)) {
                val storedStack = PrefsStorage.getStoragePrefs("appstack")["mainstack"]
                val availableStacks = listOf<String?>(
                    *AppSettings.instance
                        .getStringArray("SETTINGS_MAIN_STACK_VALUES", "")
                )
                if (storedStack != null && availableStacks.contains(storedStack)) {
                    return storedStack
                }
            }
            return AppSettings.instance.getString("MAIN_STACK")
        }
    }
}
