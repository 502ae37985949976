/*
 * Gives the main activity's screen navigation a small set of abstract calls and many other names
 * that forward to them, and finds the navigator of a fragment's activity. Implementations supply
 * the stack queries and setters, navigateTo, navigateWithStack, resetToBottom, popToRoot,
 * showFragment and goBack. Every default member ends in one of these, so a change in behaviour
 * belongs in those calls, not in the forwarding names. The companion lookups and the top-level of
 * all resolve to the navigator held by the fragment's activity, which must be a NavigationHost.
 */
package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.talnolor.app.dataflow.FragmentResultManager

/**
 * Navigation between screens and screen stacks of the main activity, as its callers name the calls. The
 * navigator ([StackNavigator]) implements the first group; the others hand on to them. The navigation's
 * other names ([TalnolorViewNavigation], [ViewNavigation], [ViewNavigationProvider]) stand for this type.
 */
interface FragmentNavigation {
    /**
     * currentAction reads this again on every access and caches nothing.
     */
    fun findCurrentStack(): ActiveFragment?

    fun getMainFragment(): ScreenFragment?

    fun findDefaultStack(): ActiveFragment?

    fun setDefaultStack(stack: ActiveFragment?)

    /**
     * selectNavigationAction and applySearch both call this, and applySearch always passes force
     * as false.
     */
    fun setStack(stack: ActiveFragment, force: Boolean)

    fun navigateTo(stack: ActiveFragment)

    /**
     * Every three-argument forwarding name ends here, and the stack may be null.
     */
    fun navigateWithStack(next: ScreenFragment, stack: ActiveFragment?, operation: Int)

    fun resetToBottom()

    fun popToRoot()

    /**
     * Every two-argument forwarding name ends here, including navigateForResult, which only shows
     * the screen.
     */
    fun showFragment(next: ScreenFragment, operation: Int)

    /** Goes back one screen, as the back key does. */
    fun goBack()

    fun navigateToStack(stack: ActiveFragment) = navigateTo(stack)

    fun navigateTo(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun selectNavigationAction(stack: ActiveFragment, force: Boolean) = setStack(stack, force)

    /** Makes the stack of a search (e.g. the trip planner) the current one; null leaves it. */
    fun applySearch(stack: ActiveFragment?) { if (stack != null) setStack(stack, false) }

    val currentAction: ActiveFragment? get() = findCurrentStack()

    /**
     * This getter and the three below it all return getMainFragment.
     */
    fun getCurrentScreen(): ScreenFragment? = getMainFragment()

    fun getCurrentFragment(): ScreenFragment? = getMainFragment()

    fun currentView(): ScreenFragment? = getMainFragment()

    fun currentScreen(): ScreenFragment? = getMainFragment()

    fun show(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun show(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun showScreen(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun showScreen(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun showView(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun openStackScreen(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun openScreen(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun addFragment(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun navigate(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun navigate(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun navigateTo(next: ScreenFragment, stack: ActiveFragment?, operation: Int) = navigateWithStack(next, stack, operation)

    fun push(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun pushScreen(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun goTo(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun open(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun navigateForResult(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    /**
     * These four names all just call goBack.
     */
    fun navigateBack() = goBack()

    fun popBackStack() = goBack()

    fun close() = goBack()

    fun dismiss() = goBack()

    /** Leaves the current screen and hands the result to the listener of the request key. */
    fun finishWithResult(requestKey: String, result: Bundle?, operation: Int) {
        // A null result becomes an empty Bundle, so the listener always receives one, and it is
        // delivered before goBack leaves the screen.
        FragmentResultManager.deliverResult(requestKey, result ?: Bundle())
        goBack()
    }

    companion object {
        @JvmStatic
        fun of(fragment: Fragment): StackNavigator {
            // requireActivity throws IllegalStateException when the fragment is not attached, and
            // the cast throws ClassCastException when the activity is not a NavigationHost.
            val host = fragment.requireActivity() as NavigationHost
            // A host without a navigator fails here with an IllegalStateException whose message
            // names the host.
            return checkNotNull(host.getViewNavigation()) { "No navigation in " + host }
        }

        /**
         * This and the companion names below are all the same lookup as of.
         */
        @JvmStatic
        fun from(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun forFragment(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun fromFragment(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun navigationOf(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun getNavigation(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun getViewNavigation(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun getNavigationProvider(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun getStackNavigator(fragment: Fragment): StackNavigator = of(fragment)

        @JvmStatic
        fun provideTalnolorViewNavigation(fragment: Fragment): StackNavigator = of(fragment)
    }
}

/**
 * This is the top-level form of the same lookup, for callers that import of directly.
 */
fun of(fragment: Fragment): StackNavigator = FragmentNavigation.of(fragment)

/** The navigation of the fragment's activity; null when the activity has none. */
fun Fragment.findViewNavigation(): StackNavigator? = (activity as? NavigationHost)?.getViewNavigation()

/**
 * These three aliases are other names for this interface.
 */
typealias TalnolorViewNavigation = FragmentNavigation

typealias ViewNavigation = FragmentNavigation

typealias ViewNavigationProvider = FragmentNavigation
