/*
 * Robolectric tests of the kids app screens, reached through navigation actions in the launched
 * app. HostActivity is a bare FragmentActivity with a StackNavigator over a single main container,
 * for showing one stack outside the launched app. One test picks a minimum change time in the kids
 * trip options and reads it back from the shared ConnectionRequestStore. The other walks the whole
 * onboarding against the stub server, then checks the stored avatar, the helper contact, a trip
 * search and the favourites list. The After hook clears the home module config keys after each
 * test.
 */
package app.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsConnectionOptions
import de.talnolor.app.menu.navigationactions.KidsFavorites
import de.talnolor.app.menu.navigationactions.KidsOnboarding
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.utils.HafaslibUtils
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.ErasableEditText
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home part's screens from the launcher: the kids app. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * navigator is lateinit and is only set in showing, so getViewNavigation throws if called
     * before that.
     */
    class HostActivity : FragmentActivity(), NavigationHost {
        lateinit var navigator: StackNavigator
        override fun getViewNavigation(): StackNavigator = navigator

        companion object {
            /** Starts a host whose main container shows [stack]. */
            fun showing(stack: ActiveFragment): HostActivity {
                // setup() takes the activity through its lifecycle before the container view is
                // added.
                val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
                // The FrameLayout gets the same id the ContainerView reports, so both refer to one
                // container.
                activity.setContentView(FrameLayout(activity).apply { id = StackNavigatorTest.CONTAINER })
                // show and hide do nothing, so the container simply stays visible in this host.
                val view = object : ContainerView {
                    override fun getContainerId() = StackNavigatorTest.CONTAINER
                    override fun show() {}
                    override fun hide() {}
                }
                // Only the MAIN container is mapped; the other lists are empty and the
                // ContainerBuilder adds nothing.
                activity.navigator = StackNavigator(activity, hashMapOf(Container.MAIN to view), arrayListOf(), listOf(), ContainerBuilder {})
                // The stack is made the default before the navigator moves to it.
                activity.navigator.setDefaultStack(stack)
                activity.navigator.navigateTo(stack)
                return activity
            }
        }
    }

    @After
    fun resetConfig() {
        listOf("HOME_MODULE", "HOME_MODULE_STATE").forEach { ConfigInitializer.instance.set(it, null) }
    }

    /** The kids app's trip options (not in this flavour's menus: their navigation action) set the current trip request's options. */
    @Test
    fun kidsTripOptionsSetTheCurrentRequestsOptions() {
        val app = launch().get()
        app.navigateTo(KidsConnectionOptions)
        val options = awaitValue { app.viewNavigation!!.mainContainerFragment as? ConnectionOptionsFragment }
        // Collects every ComplexButton in the view tree depth first, so the option row can be
        // found by its title.
        fun View.buttons(): List<ComplexButton> = if (this is ComplexButton) listOf(this) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).buttons() } else emptyList()
        // single fails if no button, or more than one, carries the minimum change time title.
        options.requireView().buttons().single { it.titleText == app.getString(R.string.haf_option_min_change_time) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        // Back leaves the options screen; idling the main looper lets pending work finish before
        // the store is read.
        app.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking dialog entry index 4 must leave 30 under minChangeTime in the current request's
        // options.
        assertEquals(30, ConnectionRequestStore.request.options["minChangeTime"])
    }

    /** The kids onboarding keeps the chosen avatar, the favourites of its favourite pages and the helper contact, the kids trip search lists the stub's connections, and its target kept as a favourite is listed. */
    @Test
    fun kidsOnboardingKeepsTheAvatarAndTheKidsTripSearchKeepsItsTargetAsAFavourite() {
        val server = hci.HciStubServer.start()
        // The stub's URL is set before launch, so the app's first requests reach it.
        ConfigInitializer.instance.set("HCI_URL", server.url())
        try {
            val app = launch().get()
            app.navigateTo(KidsOnboarding)
            val onboarding = awaitValue { app.viewNavigation!!.mainContainerFragment as? KidsOnboardingFragment }
            onboarding.requireView().findViewById<View>(R.id.avatar_picture_container)!!.performClick()
            val select = awaitValue { app.viewNavigation!!.currentView() as? AvatarSelectFragment }
            val grid = select.requireView().findViewById<RecyclerView>(R.id.kidsapp_avatar_selection)!!
            // The grid is measured and laid out by hand so the RecyclerView binds view holders;
            // without this, position 2 would have none.
            grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
            // The avatar at position 2 is the one later read back under the whale key.
            grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            select.requireView().findViewById<View>(R.id.kidsapp_button_avatar_confirm)!!.performClick()
            // Waits until the onboarding fragment is back on top and resumed before its view is
            // used.
            val avatarPage = awaitValue { (app.viewNavigation!!.currentView() as? KidsOnboardingFragment)?.takeIf { it.isResumed } }
            // stored: a fresh store (the next start) reads the whale back
            AvatarStore.instance = null
            assertEquals("haf_kids_avatar_whale", AvatarStore.getInstance(app).selectedAvatarState.value!!.key)

            avatarPage.requireView().findViewById<View>(R.id.kidsapp_onboarding_next)!!.performClick()
            // the favourite pages: home (its name fixed), then a favourite named here; each is kept with the next step
            for ((place, name) in listOf(Location("Bremen Domsheide", 1, stationNumber = 9013925) to null,
                    Location("Bremen Universität", 1, stationNumber = 9014305) to "Schule")) {
                // Only the second page gets a name typed in; the null for home leaves the name
                // field untouched.
                name?.let { avatarPage.requireView().findViewById<ErasableEditText>(R.id.input_takemethere_name)!!.apply { notifyAlways = true; inputView.setText(it) } }
                avatarPage.requireView().findViewById<View>(R.id.button_takemethere_location)!!.performClick()
                // The place is handed straight to onLocationSelected of the search screen instead
                // of being searched for.
                awaitValue { app.viewNavigation!!.currentView() as? LocationSearchFragment }.onLocationSelected(place)
                // Each round waits for the onboarding to be resumed again, so the next click lands
                // on a live view.
                awaitValue { (app.viewNavigation!!.currentView() as? KidsOnboardingFragment)?.takeIf { it.isResumed } }
                avatarPage.requireView().findViewById<View>(R.id.kidsapp_onboarding_next)!!.performClick()
            }
            // the helper contact page: saved with the onboarding's next step
            val contacts = EmergencyContactRepository.getInstance(app).contacts.apply { observeForever { } }
            // These fields are filled through editText directly, without turning on notifyAlways.
            avatarPage.requireView().findViewById<ErasableEditText>(R.id.emergency_contact_input_name)!!.editText.setText("Oma")
            avatarPage.requireView().findViewById<ErasableEditText>(R.id.emergency_contact_input_phonenumber)!!.editText.setText("0421 123")
            avatarPage.requireView().findViewById<View>(R.id.kidsapp_onboarding_next)!!.performClick()
            // The contacts LiveData is observed so the saved row shows up; the one contact must
            // carry the typed name.
            assertEquals("Oma", awaitValue { contacts.value?.singleOrNull() }.name)
            val kids = awaitValue { app.viewNavigation!!.currentView() as? KidsConnectionFragment }
            // Moves the request to the day after today, at the time that "080000" parses to.
            ConnectionRequestStore.modify { setRequestDate(HciUtils.parseDateTime(HciUtils.toHciDate(MyCalendar().addDays(1)), "080000"), true) }
            kids.presenter.setStart(Location("Bremen Universität", 1, stationNumber = 9014305))
            kids.presenter.setTarget(Location("Oldenburg (Oldb) Hbf", 1, stationNumber = 8000291))
            // Once start and target are set through the presenter, the overview screen is awaited.
            val overview = awaitValue { app.viewNavigation!!.currentView() as? ConnectionOverviewFragment }
            // The result of group "_" is polled until it holds at least one connection.
            val found = awaitValue { overview.overviewViewModel.getGroupResult("_").value?.result?.let { HafaslibUtils.connections(it).toList() }?.takeIf { it.isNotEmpty() } }
            assertTrue(found.all { it.arrivalStop.location.name == "Oldenburg (Oldb) Hbf" })

            app.onBackPressedDispatcher.onBackPressed()
            // Back returns to the kids trip screen, whose favourite button then keeps the current
            // target.
            val back = awaitValue { (app.viewNavigation!!.currentView() as? KidsConnectionFragment)?.takeIf { it.isResumed } }
            back.requireView().findViewById<View>(R.id.kidsapp_connection_favorite)!!.performClick()
            app.navigateTo(KidsFavorites)
            val favorites = awaitValue { app.viewNavigation!!.currentView() as? StationListController }
            val list = favorites.requireView() as RecyclerView
            // The list is laid out so it creates its children, which are read in order: the fixed
            // home name, the named favourite, then the trip target.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals(listOf("Zuhause", "Schule", "Oldenburg (Oldb) Hbf"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        } finally {
            // finally clears the URL and stops the stub even when an assertion fails.
            ConfigInitializer.instance.set("HCI_URL", null)
            server.stop()
        }
    }
}
