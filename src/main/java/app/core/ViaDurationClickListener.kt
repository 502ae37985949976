/*
 * Opens a duration picker for the via stop at position and dismisses the popup that held the
 * trigger.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.PopupWindow

import de.talnolor.android.R

internal class ViaDurationClickListener(
    private val context: Context,
    private val viewModel: ViaLocationsViewModel,
    private val position: Int,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View?) =
        DurationPickerBuilder().apply {
            title = context.getString(R.string.haf_via_duration_title)
            // A missing, zero or negative stored duration falls back to the configured default,
            // itself 0 when unset.
            value = viewModel.mutableRequestParams.value?.viaDurations?.get(position)?.takeIf { it > 0 } ?: AppConfig.instance.getInt("VIA_DURATION_MINUTE_DEFAULT", 0)
            max = AppConfig.instance.getInt("VIA_DURATION_MAX", 5999)
            listener = DurationChangeListener(viewModel, position)
        }.build(context).show().also { popup.dismiss() }
}
