package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import app.core.handleNotificationMessage
import kotlinx.coroutines.launch
import app.core.ConnectionStateRunnable

/**
 * A basic view that is laying on top of the map to show notifications / text items.
 */
class MapHintContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * A set, so adding the same hint object twice keeps one entry.
     */
    @JvmField
    val activeHints = mutableSetOf<Any>()

    fun onConnectionStateChange(internetConnected: Boolean) {
        // on a not-UI thread is called, post to the view's thread
        post(ConnectionStateRunnable(this, internetConnected))
    }

    /**
     * Shows the view model's hints while [owner] lives (each hint once at a time) and the
     * no-connection hint while the owner is resumed and offline.
     */
    fun handleMessages(owner: LifecycleOwner, viewModel: MapViewModel) {
        owner.lifecycle.addObserver(InternetStateObserver(this))
        owner.lifecycleScope.launch {
            viewModel.hintFlowNotification.collect { message ->
                if (activeHints.add(message)) {
                    launch { handleNotificationMessage(message) }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0

        /**
         * Create an "hint" or notification to the user.
         */
        @JvmOverloads
        @JvmStatic
        fun createHintView(
                hintContainer: MapHintContainerView,
                context: Context,
                hint: CharSequence? = null,
                hintRes: Int = 0,
                tag: String? = null
        ): View? {
            // The container is used only for layout params. The caller still has to add the view.
            val hintView = LayoutInflater.from(context).inflate(R.layout.haf_view_map_notification, hintContainer, false)
            hintView?.let {
                (it.findViewById<TextView?>(R.id.map_notification_text))?.run {
                    // If both text and resource id are given, the resource id wins because it is
                    // set second.
                    hint?.let { setText(it) }
                    hintRes.takeIf { it != 0 }?.let { setText(it) }

                    // Announces whatever text ended up in the view, including the layout's own
                    // text when neither argument is given.
                    this.text?.let {
                        hintContainer.announceForAccessibility(it)
                    }
                }
                // The tag is set only when one is given.
                tag?.let { hintView.tag = tag }
            }
            return hintView
        }
    }
}
