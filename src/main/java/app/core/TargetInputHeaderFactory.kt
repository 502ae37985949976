/*
 * Builds a fresh header view for the target-input flyout on each call. It inflates the layout,
 * adds the take-me-there row only when the config enables it, and routes taps on the destination
 * field to the given HistoryFlyout.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.takemethere.view.TakeMeThereView

class TargetInputHeaderFactory(activity: FragmentActivity, val listener: HistoryFlyout) :
        Function0<View> {

    val context: Context = activity

    override fun invoke(): View {
        val ctx = context
        // With a null parent, the root element's layout params are not applied here.
        val view = LayoutInflater.from(ctx).inflate(R.layout.instant_request_target_input_header, null)
        val takeMeThereEnabled = MainConfig.instance.isTakeMeThereEnabled
        val flyout = listener
        // The take-me-there stub stays uninflated unless the config enables it, and its listener,
        // item context and "tripplanner" tag are set only then.
        if (takeMeThereEnabled) {
            val takeMeThereView = view.findViewById<ViewStub>(R.id.connection_history_flyout_tmt).inflate()
            (takeMeThereView as TakeMeThereView).setListener(HistoryTakeMeThereListener(flyout), TakeMeThereItemContext(ctx), "tripplanner")
        }
        view.findViewById<View>(R.id.connection_history_flyout_destination_input).setOnClickListener(NavigationClickListener(flyout, 0))
        return view
    }
}
