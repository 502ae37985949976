package app.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Home
import de.talnolor.app.menu.navigationactions.KidsConnectionOptions
import de.talnolor.ui.view.ComplexButton
import de.talnolor.home.view.HomeModuleMapView
import de.talnolor.main.awaitValue
import de.talnolor.main.launch
import de.talnolor.main.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** B10: the home stack, chosen in the launcher's menu, lists the configured visible modules and asks for the position. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    class HostActivity : FragmentActivity(), NavigationHost {
        lateinit var navigator: StackNavigator
        override fun getViewNavigation(): StackNavigator = navigator

        companion object {
            /** Starts a host whose main container shows [stack]. */
            fun showing(stack: ActiveFragment): HostActivity {
                val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
                activity.setContentView(FrameLayout(activity).apply { id = StackNavigatorTest.CONTAINER })
                val view = object : ContainerView {
                    override fun getContainerId() = StackNavigatorTest.CONTAINER
                    override fun show() {}
                    override fun hide() {}
                }
                activity.navigator = StackNavigator(activity, hashMapOf(Container.MAIN to view), arrayListOf(), listOf(), ContainerBuilder {})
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

    @Test
    fun homeStackShowsTheVisibleModulesAndTheHiddenHint() {
        ConfigInitializer.instance.set("HOME_MODULE", "map,rss,plannedtrips")
        ConfigInitializer.instance.set("HOME_MODULE_STATE", "VISIBLE,INVISIBLE")
        val app = launch().get()
        app.open<HomeFragment>(Home)
        val screen = awaitValue { (app.viewNavigation!!.mainContainerFragment as HomeFragment).takeIf { it.moduleAdapter.modules.isNotEmpty() } }
        assertEquals(listOf("map", "plannedtrips"), screen.moduleAdapter.modules.map { it.identifier })
        val hint = screen.requireView().findViewById<TextView>(R.id.view_home_module_edit_home_screen_description)!!
        assertTrue(hint.text.startsWith("1 "))
        // the map module shows its map in the home screen's list and the screen asks for the position
        val map = screen.moduleAdapter.moduleViews[0] as HomeModuleMapView
        assertTrue(map.isAttachedToWindow && screen.childFragmentManager.findFragmentById(R.id.home_module_map_fragment) === map.mapScreen)
        assertTrue(screen.locationBindId >= 0)
    }

    /** B26: the kids app's trip options (not in this flavour's menus: their navigation action) set the current trip request's options. */
    @Test
    fun kidsTripOptionsSetTheCurrentRequestsOptions() {
        val app = launch().get()
        app.navigateTo(KidsConnectionOptions)
        val options = awaitValue { app.viewNavigation!!.mainContainerFragment as? ConnectionOptionsFragment }
        fun View.buttons(): List<ComplexButton> = if (this is ComplexButton) listOf(this) else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).buttons() } else emptyList()
        options.requireView().buttons().single { it.titleText == app.getString(R.string.haf_option_min_change_time) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        app.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30, ConnectionRequestStore.request.options["minChangeTime"])
    }
}
