package app.core

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.ui.view.OnlineOfflineSearchButton
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils

/**
 * The train search: a train's number or name, optionally with a station. A request
 * handed in under ARG_REQUEST_PARAMS (the inter-app link "trainsearch") fills the form. The search
 * button ([SearchButtonListener]) resolves the station ([resolveFlow]) and [ResolveCallback] then
 * shows the matching trains ([TrainSearchResultScreen]).
 */
class TrainSearchFragment : ScreenFragment() {

    /** The search the form edits. */
    @JvmField
    var input: TrainSearchRequest = TrainSearchRequest()

    /** The running resolve of the station, if any. */
    @JvmField
    var resolveFlow: LocationResolveFlow? = null

    init {
        setTitle(R.string.haf_nav_title_trainsearch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("ARG_REQUEST_PARAMS")
            ?.let { RequestOptions.deserialize(TrainSearchRequest::class.java, it) }
            ?.let { input = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_trainsearch, container, false)
        view.findViewById<EditText>(R.id.input_trainsearch_train).apply {
            setText(input.input)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    input.input = s?.toString()
                }
            })
        }
        view.findViewById<EditText>(R.id.input_trainsearch_station).apply {
            setText(input.station?.name)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A typed name is a station still to be resolved (refine: true).
                    input.station = s?.toString()?.takeIf { it.isNotBlank() }?.let { Location(name = it, type = Location.TYP_STATION, isToRefine = true) }
                }
            })
        }
        view.findViewById<OnlineOfflineSearchButton>(R.id.button_trainsearch_search).setOnSearchListener(SearchButtonListener(this))
        return view
    }

    /**
     * Searches the trains of a resolved request and shows them; a failed resolve is reported.
     * [online] is the search button's mode; the trains are searched on the server either way,
     * as there is no offline timetable here.
     */
    class ResolveCallback(
        private val context: Context,
        private val navigator: FragmentNavigation,
        val online: Boolean,
    ) : LocationResolveFlow.ResolveCallback {
        override fun onResolveFailed(requestParams: RequestParams, reason: ErrorReason, location: Location?) {
            if (reason != ErrorReason.CANCELED) {
                UiUtils.showToast(context, ErrorMessageFormatter.formatErrorForOutput(context, reason, location))
            }
        }

        override fun onResolveDone(requestParams: RequestParams) {
            AppUtils.runOnUiThread {
                navigator.showFragment(TrainSearchResultScreen.newInstance(requestParams as TrainSearchRequest), 7)
            }
        }
    }
}
