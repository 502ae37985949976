/*
 * Reads the train search back from its arguments, shows a waiting text and runs the search in a
 * coroutine tied to the view's lifecycle. On success the text is hidden and each found journey is
 * added as a row, in the order returned. On failure the text shows the formatted error instead.
 * Create the screen through newInstance, because onCreateView requires the arguments.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.trainsearch.JourneyInfoView
import de.talnolor.utils.ErrorMessageFormatter
import kotlinx.coroutines.launch

/**
 * The trains a train search found ([JourneySearchRepository]), one [JourneyInfoView] each; a tap
 * opens the train's journey details. The request comes serialized under ARG_REQUEST_PARAMS.
 */
class TrainSearchResultScreen : ScreenFragment() {

    init {
        setTitle(R.string.haf_nav_title_trainsearch)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_trainsearch_result, container, false)
        val list = view.findViewById<LinearLayout>(R.id.list_trainsearch_result)
        val message = view.findViewById<TextView>(R.id.text_trainsearch_message)
        val request = RequestOptions.deserialize(TrainSearchRequest::class.java, requireArguments().getString("ARG_REQUEST_PARAMS"))
        // A request that cannot be deserialized leaves the layout as inflated, with no waiting
        // text and no search.
        if (request == null) {
            return view
        }
        message.setText(R.string.haf_ajs)
        // Because the coroutine is tied to the view's lifecycle, the search is cancelled when the
        // view is destroyed and never fills a discarded list.
        viewLifecycleOwner.lifecycleScope.launch {
            JourneySearchRepository(requireContext()).searchJourneys(request)
                .onSuccess { journeys ->
                    message.visibility = View.GONE
                    for (journey in journeys) {
                        val item = JourneyInfoView(requireContext(), null)
                        item.setAndShowData(journey)
                        item.setOnClickListener {
                            // Each row captures its own journey, so a tap opens that train's
                            // details from its first stop.
                            FragmentNavigation.from(this@TrainSearchResultScreen)
                                .showFragment(JourneyDetailsScreen.newInstance(journey.journey, journey.firstStop), 7)
                        }
                        list.addView(item)
                    }
                }
                .onFailure { message.text = ErrorMessageFormatter.formatErrorForOutput(requireContext(), it) }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(request: TrainSearchRequest): TrainSearchResultScreen = TrainSearchResultScreen().apply {
            arguments = Bundle().apply { putString("ARG_REQUEST_PARAMS", request.serialize(0)) }
        }
    }
}
