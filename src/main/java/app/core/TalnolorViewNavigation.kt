package app.core

/**
 * Navigation between screens and screen stacks of the main activity, as its callers name the calls. The
 * navigator ([StackNavigator]) implements the first group; the others hand on to them.
 */
interface TalnolorViewNavigation {
    fun findCurrentStack(): ActiveFragment?

    fun getMainFragment(): ScreenFragment?

    fun findDefaultStack(): ActiveFragment?

    fun setDefaultStack(stack: ActiveFragment?)

    fun setStack(stack: ActiveFragment, force: Boolean)

    fun navigateTo(stack: ActiveFragment)

    fun navigateWithStack(next: ScreenFragment, stack: ActiveFragment?, operation: Int)

    fun resetToBottom()

    fun popToRoot()

    fun showFragment(next: ScreenFragment, operation: Int)

    /** Goes back one screen, as the back key does. */
    fun goBack()

    fun navigateToStack(stack: ActiveFragment) = navigateTo(stack)

    fun selectNavigationAction(stack: ActiveFragment, force: Boolean) = setStack(stack, force)

    val currentAction: ActiveFragment? get() = findCurrentStack()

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

    fun push(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun pushScreen(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun goTo(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun open(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun navigateForResult(next: ScreenFragment, operation: Int) = showFragment(next, operation)

    fun navigateBack() = goBack()

    fun popBackStack() = goBack()

    fun close() = goBack()
}
