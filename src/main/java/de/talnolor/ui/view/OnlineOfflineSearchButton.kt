package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.core.ToggleClickListener

/**
 * The search button of a request form: a click asks the listener to search online.
 */
class OnlineOfflineSearchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    fun interface OnSearchListener {
        fun onSearch(online: Boolean)
    }

    fun interface OnSearchModeChangedListener {
        fun onSearchModeChanged(isOnlineSearchEnabled: Boolean)
    }

    var searchListener: OnSearchListener? = null

    init {
        setOnClickListener(ToggleClickListener(this, 1))
    }

    fun setOnSearchListener(listener: OnSearchListener?) {
        searchListener = listener
    }

    /** The listener is told whether the search runs online. */
    fun setOnSearchListener(listener: OnSearchModeChangedListener) {
        searchListener = OnSearchListener { online -> listener.onSearchModeChanged(online) }
    }
}
