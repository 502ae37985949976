/*
 * Adds a direction row to the shared option UI. For DIRECTION definitions it inflates its own
 * layout, wires the input and cross button, and registers a DirectionHolder; other types go to the
 * base class. Applying options to a request and pressing the cross button both clear
 * possibleDestinations on a StationBoardRequest, the first directly and the second through the
 * view model.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner

import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.request.options.ui.OptionUiDefinition
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.ui.viewmodel.RequestParamsViewModel

@StabilityInferred(parameters = 0)
public class DirectionOptionUi(
    context: Context, lifecycleOwner: LifecycleOwner, uiGroup: OptionUiGroup, viewModel: RequestParamsViewModel<*>
) : BaseOptionUi(context, lifecycleOwner, uiGroup, viewModel) {

    /**
     * This is read only while a row is inflated, so it must be assigned before addOptionView to
     * reach that row.
     */
    public var inputClickListener: View.OnClickListener? = null

    override fun addOptionView(container: ViewGroup, uiDef: OptionUiDefinition) {
        if (uiDef.type == OptionUiDefinition.Type.DIRECTION) {
            // The row is not attached at inflate time; it is added to the container only after its
            // holder is registered.
            val rawInput = LayoutInflater.from(context).inflate(R.layout.haf_option_direction,
                container,
                false) as ViewGroup
            val input = rawInput.findViewById<TextView>(R.id.input_direction)
            // The click listener is set only when both the view and the listener are non-null.
            input?.let { field -> inputClickListener?.let { field.setOnClickListener(it) } }
            val crossButton = rawInput.findViewById<View>(R.id.button_direction_delete)
            crossButton?.setOnClickListener(DeleteButtonListener())
            // The holder may receive a null input or cross button if the layout lacks those ids.
            registerHolder(DirectionHolder(input, this, crossButton))
            container.addView(rawInput)
        } else {
            super.addOptionView(container, uiDef)
        }
    }

    override fun applyToRequest(uiDef: OptionUiDefinition, request: RequestParams) {
        // The cast comes before the type check, so any request that is not a StationBoardRequest
        // throws, even for non-direction options.
        val sbRequest = request as StationBoardRequest
        when (uiDef.type) {
            // Destinations become an empty array, not null.
            OptionUiDefinition.Type.DIRECTION -> sbRequest.possibleDestinations = emptyArray<Location>()
            else -> super.applyToRequest(uiDef, sbRequest)
        }
    }

    public inner class DeleteButtonListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The same clearing is done as in applyToRequest, but through modifyParams on the view
            // model rather than on a passed request.
            viewModel.modifyParams { requestParams: StationBoardRequest ->
                requestParams.possibleDestinations = emptyArray<Location>()
            }
        }
    }
}
