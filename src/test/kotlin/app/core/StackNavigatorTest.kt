/*
 * Builds a StackNavigator on a bare FragmentActivity with a single main container and checks that
 * stack actions, pushed screens and back presses change mainContainerFragment in the expected
 * order. Screen is a minimal fragment with an empty view, and Stack hands out the same Screen
 * instance each time, so assertSame can identify which screen is shown. The main looper is idled
 * after every step because committed fragment transactions run on it.
 */
package app.core

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.navigationactions.StackNavigationAction
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main activity's screen stacks: a stack shows its first screen, screens stack up and back takes them off. */
@RunWith(RobolectricTestRunner::class)
class StackNavigatorTest {
    class Screen : MenuActionFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = View(inflater.context)
    }

    class Stack(tag: String) : StackNavigationAction(tag, 0, 0) {
        val first = Screen()
        /**
         * Returns the held instance instead of a new one, so the test can compare identities.
         */
        override fun createScreen(activity: FragmentActivity): MenuActionFragment = first
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val navigator: StackNavigator

    init {
        // The container id has to belong to a view inside the activity so that fragments can be
        // placed into it.
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        // show and hide do nothing, because the container's visibility is not under test here.
        val view = object : ContainerView {
            override fun getContainerId() = CONTAINER
            override fun show() {}
            override fun hide() {}
        }
        // Only the MAIN container is registered; the remaining collections are empty.
        navigator = StackNavigator(activity, hashMapOf(Container.MAIN to view), arrayListOf(), listOf(), ContainerBuilder {})
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun stacksShowTheirScreensAndBackReturns() {
        val home = Stack("home")
        val departures = Stack("departure")
        // The default stack is the root that back returns to from another stack.
        navigator.setDefaultStack(home)
        navigator.navigateTo(home)
        idle()
        assertSame(home.first, navigator.mainContainerFragment)

        val detail = Screen()
        // Pushes detail onto the home stack, which is the current one at this point.
        navigator.show(detail, 7)
        idle()
        assertSame(detail, navigator.mainContainerFragment)

        navigator.navigateTo(departures)
        idle()
        assertSame(departures.first, navigator.mainContainerFragment)

        // back leaves another stack for the root stack, which still holds the pushed screen; back again pops it
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(detail, navigator.mainContainerFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(home.first, navigator.mainContainerFragment)
    }

    companion object {
        const val CONTAINER = 0x7f0f0001
    }
}
