package de.talnolor.maps.flyout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.tracking.Webbug
import java.util.Locale

abstract class FlyoutProvider(protected val context: Context) : LifecycleOwner {
    /**
     * Must be declared above the init block. Initializers run top to bottom, so reading
     * lifecycleRegistry earlier would hit an uninitialized property.
     */
    private val registryLazy = lazy { LifecycleRegistry(this) }

    /**
     * Current flyout attached to this provider
     */
    protected var flyout: Flyout? = null

    /**
     * Creates the view shown inside [container]
     */
    abstract fun createView(container: ViewGroup): View?

    abstract fun getFragment(): Fragment?

    /**
     * True when this flyout is sticky
     */
    abstract fun isSticky(): Boolean

    /**
     * Type of this flyout; its name is also used by [getTypeName]
     */
    abstract fun getFlyoutType(): FlyoutType

    abstract fun getPeekView(): View?

    abstract fun getContentView(): View?

    /**
     * True when this flyout is dismissible
     */
    open fun isDismissible() = true

    /**
     * True when this flyout is expandable
     */
    open fun isExpandable() = true

    /**
     * True when this flyout is draggable; passed to the flyout when attached
     */
    open fun isDraggable() = true

    open fun isCollapsible() = true

    /**
     * Height constraint passed to the flyout when attached
     */
    open fun getMaxExpandHeightConstraint(): Flyout.HeightState = Flyout.HeightState.FixedHeight

    /**
     * Does nothing by default
     */
    open fun onPrepare() {}

    /**
     * This is called when this provider is attached to a flyout and resumes its lifecycle
     */
    @CallSuper
    open fun onAdded(owner: LifecycleOwner) {
        // Moves from STARTED, set at construction, to RESUMED. Overrides must call super or
        // observers bound to this provider never become active.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * This is called on close (dismiss) of the flyout
     */
    @CallSuper
    open fun onClosed(closedManually: Boolean, wasCollapsed: Boolean) {
        if (shouldTrackEvent(FLYOUT_STATE_CLOSED)) {
            Webbug.trackEvent("mapflyout-closed")
        }

        // DESTROYED ends the lifecycle: lifecycle-bound observers and coroutines tied to this
        // provider are removed or cancelled.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * This is called on collapse of the flyout
     */
    open fun onCollapsed() {
        if (shouldTrackEvent(FLYOUT_STATE_COLLAPSED)) {
            Webbug.trackEvent("mapflyout-collapsed")
        }
    }

    /**
     * This is called on expansion of the flyout
     */
    open fun onExpanded() {
        if (shouldTrackEvent(FLYOUT_STATE_EXPANDED)) {
            Webbug.trackEvent("mapflyout-expanded")
        }
    }

    /**
     * @return True if we should enable tracking for this state
     */
    protected open fun shouldTrackEvent(state: Int): Boolean {
        // Tracks every state by default. Subclasses can filter on the FLYOUT_STATE_* value passed
        // in.
        return true
    }

    /**
     * Lower-case name of the flyout type
     */
    open fun getTypeName() = getFlyoutType().name.lowercase(Locale.ROOT)

    /**
     * Remove this provider from the attached flyout
     */
    @MainThread
    fun removeProvider() {
        val curFlyout = flyout
        // Acts only while the flyout still holds this provider, so an outdated provider cannot
        // remove whatever replaced it.
        if (curFlyout != null && curFlyout.getFlyoutProvider() == this) {
            curFlyout.removeProvider(this)
        }
    }

    /**
     * Deactivate this provider for the attached flyout
     *
     * Does nothing if this provider is not the one currently added to the flyout.
     */
    @MainThread
    fun deactivateProvider() {
        val curFlyout = flyout
        if (curFlyout != null && curFlyout.getFlyoutProvider() == this) {
            curFlyout.deactivateProvider(this)
        }
    }

    /**
     * Dispose this provider for the attached flyout
     *
     * Deactivates and removes this provider first; does nothing further if this
     * provider is not the one currently added to the flyout.
     */
    @MainThread
    fun disposeProvider() {
        // Each step rechecks ownership, so a step that detaches this provider turns the later
        // steps into no-ops.
        deactivateProvider()
        removeProvider()
        val curFlyout = flyout
        if (curFlyout != null && curFlyout.getFlyoutProvider() == this) {
            curFlyout.disposeProvider(this)
        }
    }

    /** The flyout type, as the map screen asks for it. */
    fun flyoutType(): FlyoutType = getFlyoutType()

    /** The name the flyout is tracked under. */
    open fun trackingName(): String = getTypeName()

    fun providerLifecycle(): Lifecycle = lifecycle

    /** Whether map clicks go through to the map while this flyout is open. */
    open fun isMapClickable(): Boolean = true

    /** The view holding the [Flyout] that shows [view], or null while it is not attached to one. */
    protected fun findFlyoutContainer(view: View?): ViewGroup? {
        var current = view?.parent
        while (current != null && current !is Flyout) current = current.parent
        return (current as? Flyout)?.parent as? ViewGroup
    }

    companion object {
        /**
         * These are plain codes, not bit flags: CLOSED (0x03) equals EXPANDED | COLLAPSED, so
         * compare them with ==.
         */
        private const val FLYOUT_STATE_EXPANDED = 0x01
        private const val FLYOUT_STATE_COLLAPSED = 0x02
        private const val FLYOUT_STATE_CLOSED = 0x03
    }

    internal fun attach(flyout: Flyout, owner: LifecycleOwner) {
        this.flyout = flyout
        // The flyout is configured before onAdded, so it already has its constraints when the
        // lifecycle reaches RESUMED.
        flyout.setMaxExpandHeightConstraint(getMaxExpandHeightConstraint())
        flyout.setDraggable(isDraggable())

        onAdded(owner)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private val lifecycleRegistry: LifecycleRegistry
        get() = registryLazy.value

    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }
}
