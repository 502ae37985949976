package de.talnolor.maps.flyout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The panel at the bottom of a map screen that shows one flyout provider's content: collapsed
 * (the provider's peek view, or its content), expanded (its content) or closed (hidden).
 */
class Flyout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** The order matters: a state's ordinal is what the back handling of the map screen reads. */
    enum class FlyoutState { CLOSED, COLLAPSED, SETTLING, EXPANDED }

    enum class HeightState { FixedHeight, WrapContent }

    fun interface FlyoutListener {
        fun onFlyoutChanged()
    }

    val listeners: MutableList<FlyoutListener> = CopyOnWriteArrayList()
    private var provider: FlyoutProvider? = null
    var state = FlyoutState.CLOSED
        private set

    /** The provider whose content is shown. */
    val content: FlyoutProvider? get() = provider
    private var draggable = true
    private var heightState = HeightState.FixedHeight

    init {
        visibility = View.GONE
    }

    fun currentProvider(): FlyoutProvider? = provider

    fun getFlyoutProvider(): FlyoutProvider? = provider

    fun currentState(): FlyoutState = state

    fun setMaxExpandHeightConstraint(heightState: HeightState) {
        this.heightState = heightState
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    /** Shows [provider] in [state]; a provider shown before is closed first. */
    @Suppress("UNUSED_PARAMETER")
    fun show(provider: FlyoutProvider, state: FlyoutState, animate: Boolean) {
        if (provider != this.provider) {
            this.provider?.let { close(false) }
            this.provider = provider
            provider.onPrepare()
            provider.attach(this, findViewTreeLifecycleOwner() ?: provider)
        }
        this.state = if (state == FlyoutState.EXPANDED && !provider.isExpandable()) FlyoutState.COLLAPSED else state
        showContent()
        if (this.state == FlyoutState.EXPANDED) provider.onExpanded() else provider.onCollapsed()
        notifyChanged()
    }

    private fun showContent() {
        val current = provider ?: return
        removeAllViews()
        val content = if (state == FlyoutState.COLLAPSED) current.getPeekView() ?: current.createView(this) else current.createView(this)
        content?.let {
            (it.parent as? FrameLayout)?.removeView(it)
            addView(it)
        }
        visibility = View.VISIBLE
    }

    fun expand() {
        val current = provider ?: return
        if (!current.isExpandable()) return
        state = FlyoutState.EXPANDED
        showContent()
        current.onExpanded()
        notifyChanged()
    }

    fun collapse() {
        val current = provider ?: return
        if (!current.isCollapsible()) return
        state = FlyoutState.COLLAPSED
        showContent()
        current.onCollapsed()
        notifyChanged()
    }

    /** Hides the flyout and ends its provider; [closedManually] tells the provider the user did it. */
    fun close(closedManually: Boolean) {
        val current = provider ?: return
        val wasCollapsed = state == FlyoutState.COLLAPSED
        provider = null
        state = FlyoutState.CLOSED
        removeAllViews()
        visibility = View.GONE
        current.onClosed(closedManually, wasCollapsed)
        notifyChanged()
    }

    fun removeProvider(provider: FlyoutProvider) {
        if (provider == this.provider) close(false)
    }

    fun deactivateProvider(provider: FlyoutProvider) {
        if (provider == this.provider && state == FlyoutState.EXPANDED) collapse()
    }

    fun disposeProvider(provider: FlyoutProvider) {
        removeProvider(provider)
    }

    private fun notifyChanged() {
        for (listener in listeners) listener.onFlyoutChanged()
    }
}
