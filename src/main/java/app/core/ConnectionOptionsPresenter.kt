/*
 * Builds the rows of a trip-options form. A VIAS entry becomes one row per configured via, each
 * pairing a via button with a stop-over button; both report their index on tap and show values
 * observed from the view model's request. A LINK entry becomes a button that passes its url to
 * optionSelectListener. Every other entry, and any link without a url or listener, goes to the
 * base class. When the form is written back, a VIAS entry empties the request's vias instead of
 * copying them.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel

/**
 * The presenter of the trip options: besides the request options it shows the vias of the
 * connection request (entry type VIAS), each with its stop-over time; a tap on a via or its time is
 * handed to [viaListener] or [durationListener]. Link entries go to [optionSelectListener] when set.
 */
class ConnectionOptionsPresenter(
    context: Context,
    viewModel: ConnectionRequestParamsViewModel,
    lifecycleOwner: LifecycleOwner,
    uiGroup: OptionUiGroup,
) : BaseOptionUi(context, lifecycleOwner, uiGroup, viewModel) {

    /** Told which via (by index) was tapped. */
    interface ViaClickListener {
        fun onViaClick(index: Int)
    }

    /**
     * This is read once, when a link row is built, so setting it later changes no existing row.
     */
    var optionSelectListener: ((String) -> Unit)? = null
    var viaListener: ViaClickListener? = null
    var durationListener: ViaClickListener? = null
    var originalViaListener: ViaClickListener? = null
    var scopeClickListener: View.OnClickListener? = null

    private val connectionViewModel = viewModel

    override fun addOptionView(container: ViewGroup, uiDef: OptionUiDefinition) {
        when (uiDef.type) {
            OptionUiDefinition.Type.VIAS -> {
                for (index in 0 until AppSettings.getViaCount()) {
                    val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
                    val via = ComplexButton(context).apply {
                        // The number is appended only when there is more than one via. With a
                        // count of 2 the titles end in " 1" and " 2"; with a count of 1 there is
                        // no number.
                        titleText = context.getString(R.string.haf_hint_via_input) + if (AppSettings.getViaCount() > 1) " " + (index + 1) else ""
                        // The listener is looked up at tap time, so one set after the row was
                        // built still takes effect.
                        setOnClickListener { viaListener?.onViaClick(index) }
                    }
                    val duration = ComplexButton(context).apply {
                        titleText = context.getString(R.string.haf_via_duration_title)
                        setOnClickListener { durationListener?.onViaClick(index) }
                    }
                    row.addView(via, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
                    // Weights 2 and 1 give the via two thirds of the row and its stop-over time
                    // one third.
                    row.addView(duration, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    // Each row observes for as long as lifecycleOwner lives, so building the entry
                    // again adds more observers.
                    connectionViewModel.requestParams.observe(lifecycleOwner) { params ->
                        via.summaryText = params.vias.getOrNull(index)?.name
                        val minutes = params.durations.getOrNull(index) ?: 0
                        // Minutes become hours plus two-digit minutes, so 95 gives 1:35; zero or a
                        // missing entry leaves no summary.
                        duration.summaryText = if (minutes > 0) String.format("%d:%02d", minutes / 60, minutes % 60) else null
                    }
                    container.addView(row)
                }
            }
            OptionUiDefinition.Type.LINK -> {
                val url = uiDef.url
                val select = optionSelectListener
                if (url != null && select != null) {
                    container.addView(ComplexButton(context).apply {
                        titleText = de.talnolor.utils.TalnolorTextUtils.getResourceStringByName(context, uiDef.title, uiDef.title)
                        setOnClickListener { select(url) }
                    })
                } else {
                    super.addOptionView(container, uiDef)
                }
            }
            else -> super.addOptionView(container, uiDef)
        }
    }

    override fun applyToRequest(uiDef: OptionUiDefinition, request: RequestParams) {
        if (uiDef.type == OptionUiDefinition.Type.VIAS) {
            // The request must be a RequestParams3; any other type makes this cast throw
            // ClassCastException.
            val params = request as RequestParams3
            params.viaLocations = emptyArray()
            params.viaDurations = IntArray(0)
        } else {
            super.applyToRequest(uiDef, request)
        }
    }
}
