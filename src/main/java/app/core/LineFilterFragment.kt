/*
 * Edits the line filter of the connection request chosen by the scope stored in the fragment
 * arguments. While the view lives, each parameter emission from the view model sets the
 * include/exclude radio choice and the comma-joined line text. The reset button clears only the
 * text. On every pause, LineFilterParamsModifier writes the screen state back into the view model,
 * and a back interceptor is registered on attach.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import de.talnolor.android.R
import de.talnolor.ui.viewmodel.ConnectionRequestLazyViewModel
import de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.getJsonXParcelable
import de.talnolor.utils.putJsonXParcelable

internal class LineFilterFragment : ScreenFragment(){

    var lineFilterInput: EditText? = null
    private val scope by lazy {
        // Reads the scope under the same key newInstance writes, falling back to the current
        // global request when none is stored; requireArguments throws if the fragment has no
        // arguments.
        requireArguments().getJsonXParcelable("de.talnolor.arguments.WM_SCOPE", ConnectionRequestParamsViewModel.Scope.serializer()) ?: DEF_SCOPE
    }
    /**
     * The view model is created on first use and bound to the resolved scope.
     */
    val viewModel by lazy(ConnectionRequestLazyViewModel(this) { scope })

    override fun onAttach(context: Context) {
        super.onAttach(context)

        postWithInterceptor(LineFilterBackInterceptor(this))
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        title = requireContext().getString(R.string.haf_option_line_filter)

        val view = (inflater.inflate(R.layout.haf_screen_option_line_filter, group, false) as ViewGroup).also {
            val radioGroup = it.findViewById<RadioGroup>(R.id.group_line_filter)
            lineFilterInput = it.findViewById(R.id.input_line_filter)

            // Runs for every new params value, so the radio state and the text follow the latest
            // request parameters.
            viewModel.params.observe(viewLifecycleOwner) { params ->
                radioGroup.check( if (params.include)R.id.line_filter_include else R.id.line_filter_exclude )
                // The listener is replaced on each emission so it always holds the newest params
                // object.
                radioGroup.setOnCheckedChangeListener(LineFilterCheckedChangeListener(params))
                // Lines are joined with "," into the field; when params carry no lines, the
                // existing text is left as it is.
                lineFilterInput?.let { input ->
                    params.lines?.let { lineText ->
                        input.setText(ByteArrayTools.toString(lineText, ","))
                    }
                }
            }

            it.findViewById<ImageButton>(R.id.button_reset_line_filter)?.setOnClickListener {
                lineFilterInput?.setText("")
            }
        }

        return view
    }

    override fun onPause() {
        super.onPause()

        // Runs on every pause, including when leaving the screen, so edits are stored without an
        // explicit confirm.
        viewModel.modifyParams(LineFilterParamsModifier(this))
    }

    companion object {
        /** The line filter of the request in [scope]. */
        @JvmStatic
        fun newInstance(scope: ConnectionRequestParamsViewModel.Scope) = LineFilterFragment().apply {
            // Stores the scope serialized under the key the lazy scope reads back.
            arguments = Bundle().putJsonXParcelable("de.talnolor.arguments.WM_SCOPE", scope, ConnectionRequestParamsViewModel.Scope.serializer())
        }

        /**
         * A getter, so each access yields the CurrentGlobalRequest scope object.
         */
        private val DEF_SCOPE
            get() = ConnectionRequestParamsViewModel.Scope.CurrentGlobalRequest
    }
}
