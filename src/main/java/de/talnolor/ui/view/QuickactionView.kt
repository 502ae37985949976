package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import de.talnolor.android.R

/**
 * The row of quick actions above a journey's or connection's stops: show it on the map, set a push
 * alert, and start the navigation where [QuickactionCallbacks.navigationAvailable] allows it.
 */
class QuickactionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** What the navigation action does, and whether it is offered. */
    abstract class QuickactionCallbacks {
        @JvmField
        var navigationAvailable = false

        abstract fun onNavigationClick()
    }

    private val mapButton = Button(context).apply { setText(R.string.haf_quickaction_map) }
    private val pushButton = Button(context).apply { setText(R.string.haf_quickaction_push) }
    private val navigationButton = Button(context).apply { setText(R.string.haf_quickaction_navigation) }
    private var callbacks: QuickactionCallbacks? = null

    init {
        orientation = HORIZONTAL
        addView(mapButton)
        addView(pushButton)
        addView(navigationButton)
        navigationButton.setOnClickListener { callbacks?.onNavigationClick() }
        setCallbacks(null)
        setMapListener(null)
        setPushListener(null)
    }

    fun setCallbacks(callbacks: QuickactionCallbacks?) {
        this.callbacks = callbacks
        navigationButton.visibility = if (callbacks?.navigationAvailable == true) View.VISIBLE else View.GONE
    }

    fun setMapButtonEnabled(enabled: Boolean) {
        mapButton.isEnabled = enabled
    }

    /** Without a listener the action is hidden. */
    fun setMapListener(listener: OnClickListener?) {
        mapButton.setOnClickListener(listener)
        mapButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    fun setPushListener(listener: OnClickListener?) {
        pushButton.setOnClickListener(listener)
        pushButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }
}
