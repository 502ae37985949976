package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * The unified planner's result screen: the request form (a [ConnectionRequestScreen] used as header) above the
 * connections of the request ([ConnectionOverviewFragment] with the arguments under ARG_OVERVIEW_SCREEN_ARGS).
 */
class CombinedResultFragment : ScreenFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_combined_result, container, false)
        if (childFragmentManager.findFragmentById(R.id.container_combined_result) == null) {
            val overview = ConnectionOverviewFragment().apply {
                arguments = requireArguments().getBundle("CombinedRequestResultScreen.ARG_OVERVIEW_SCREEN_ARGS")
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.container_combined_request, ConnectionRequestScreen.newInstance(MainConfig.PositioningMode.MANUAL_ONLY, true, true))
                .replace(R.id.container_combined_result, overview)
                .commit()
        }
        return view
    }
}
