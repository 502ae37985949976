package app.core

import android.os.Handler
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.app.dataflow.ScopedViewModelHost

/**
 * Keeps a queue of container operations per stack; actions run at once and one dispatch is posted
 * for all of them.
 */
class StackNavigator(
        val activity: FragmentActivity,
        val containerConfig: HashMap<Container, ContainerView>,
        val showStackInterceptors: ArrayList<ShowStackInterceptor>,
        val navigationListener: List<NavigationUpdateListener>,
        containerBuilder: ContainerBuilder
) : ViewNavigation {

    val transaction = ContainerRegistry(null, containerConfig.keys)
    val fragmentManager = activity.supportFragmentManager

    /**
     * Set when a dispatch is posted; while set, runAction posts none.
     */
    var dispatchPending = false

    /**
     * Currently active stack.
     */
    @JvmField
    var currentStack: ActiveFragment? = null

    /**
     * Stack to fall back to when activating a stack leaves no operations
     * and no stack was active before.
     */
    @JvmField
    var defaultStack: ActiveFragment? = null

    /**
     * Holds the container operations queued for a single stack.
     */
    class StackState {
        @JvmField
        val operations: ArrayList<ContainerRegistry> = ArrayList()
    }

    /**
     * Insertion order follows the order in which stacks were first populated.
     */
    @JvmField
    val stackStates = LinkedHashMap<ActiveFragment, StackState>()

    val stackRestorer = FragmentReplacer(fragmentManager, containerConfig)

    /**
     * Used to post the dispatch of queued navigation actions.
     */
    val handler = Handler()

    /**
     * Registered with the activity's back pressed dispatcher.
     */
    val backCallback = StackBackCallback(this)

    val navigationHosts = listOf(
            FragmentResultManager,
            ViewModelProvider(activity).get(ScopedViewModelHost::class.java),
    )

    /** The screens in the stacks at the last dispatch; screens that leave them are reported to [navigationHosts]. */
    val knownScreens = ArrayList<ScreenFragment>()

    /** The base operation (initial container setup) under every stack's operations. */
    val registries get() = transaction

    val containers get() = containerConfig

    val backPressedCallback get() = backCallback

    /** The main stack: back leaves the app only from there. */
    val rootStack get() = defaultStack

    init {
        // The initial container setup is applied before the back callback is registered.
        containerBuilder(transaction)

        activity.onBackPressedDispatcher.addCallback(backCallback)
    }

    /**
     * Runs the action right away and posts a single dispatch, unless one
     * is already pending.
     */
    fun runAction(action: () -> Unit) {
        action.invoke()
        // Several actions in one main-thread turn share a single posted dispatch.
        if (!dispatchPending) {
            dispatchPending = true
            handler.post(TaskRunnable(this, 1))
        }
    }

    /**
     * Returns the stack set last by [setStack].
     */
    override fun findCurrentStack(): ActiveFragment? = currentStack

    /**
     * Returns the visible fragment of the main container, if any.
     */
    override fun getMainFragment(): ScreenFragment? {
        return this.mainContainerFragment
    }

    /**
     * Returns the stack set by [setDefaultStack].
     */
    override fun findDefaultStack(): ActiveFragment? = defaultStack

    override fun setDefaultStack(stack: ActiveFragment?) {
        defaultStack = stack
    }

    /**
     * Activates the given stack. Unless forced, the interceptors may handle
     * the request instead.
     */
    override fun setStack(stack: ActiveFragment, force: Boolean) {
        if (!force) {
            // an interceptor that returns true has handled the request
            if (showStackInterceptors.any { intercept -> intercept.intercept(activity, this, stack) }) {
                return
            }
        }

        runAction {
            // Both values are read before currentStack is overwritten.
            val isSwitchingToExistingStack = currentStack == stack
            val lastActiveStack = currentStack

            currentStack = stack
            val isFirstTimeUsingThisStack = stackStates[stack]?.operations?.isNullOrEmpty() ?: true

            // the stack is (re)populated when it has no operations yet, or when
            // it is selected again while holding more than one operation
            if (isFirstTimeUsingThisStack || (stackStates[stack]?.operations?.size ?: 0) > 1 && isSwitchingToExistingStack) {
                // The old queue is discarded; populate refills it through changeView.
                stackStates[stack] = StackState()

                stack.populate(activity, this)

                // nothing was added: go back to the previous or the default stack
                if (stackStates[currentStack]?.operations.isNullOrEmpty()) {
                    // If both are null, currentStack becomes null and changeView then queues
                    // nothing.
                    currentStack = lastActiveStack ?: defaultStack
                }
            }
        }
    }

    /**
     * Same as [setStack] without forcing.
     */
    override fun navigateTo(stack: ActiveFragment) {
        setStack(stack, false)
    }

    /**
     * Shows the given fragment, switching to [stack] first if it is given
     * and not the current one.
     */
    override fun navigateWithStack(next: ScreenFragment, stack: ActiveFragment?, operation: Int) {
        if (stack != null && stack != currentStack) {
            navigateTo(stack)
        }

        showFragment(next, operation)
    }

    override fun goBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun resetToBottom() {
        runAction(ResetStackAction(this, "bottom"))
    }

    override fun popToRoot() {
        runAction(ResetStackAction(this, null))
    }

    /**
     * Shows the given fragment through [changeView].
     */
    override fun showFragment(next: ScreenFragment, operation: Int) {
        // operation 12 first drops the queued operations of the current stack
        if (operation == 12) {
            runAction {
                // Runs immediately, so the clearing happens before the show operation below is
                // queued.
                stackStates[currentStack]?.operations?.clear()
            }
        }

        changeView(null) {
            putMainIfAvailable(ShowFragmentAction(next))
        }
    }

    /**
     * Builds a new container operation with the given action and queues it
     * on the current stack.
     */
    @MainThread
    fun changeView(aTag: String?, action: ContainerRegistry.() -> Unit) {
        runAction {
            val inflater = ContainerRegistry(aTag, containerConfig.keys)
            inflater.action()

            // Dropped when the current stack has no state.
            stackStates[currentStack]?.operations?.add(inflater)
        }
    }

    /** Queues [screen] as the main screen of the container operation [aTag] (see [changeView]). */
    fun add(aTag: String?, screen: ResultStatus) = changeView(aTag) { putMainIfAvailable { screen } }

    /**
     * Finds a visible fragment attached to the main container.
     */
    val mainContainerFragment: ScreenFragment? get() {
        val container = Container.MAIN
        // Null when MAIN is unconfigured, empty, or holds a non-ScreenFragment or a hidden
        // fragment.
        containerConfig[container]?.let { container ->
            fragmentManager.findFragmentById(container.containerId())?.let { fragment ->
                if (fragment is ScreenFragment && fragment.isVisible) {
                    return fragment
                }
            }
        }
        return null
    }
}
