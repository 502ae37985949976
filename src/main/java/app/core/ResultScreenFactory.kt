/*
 * Chooses the result screen for a search. With the USE_UNIFIED_PLANNER setting on, it builds a
 * combined result screen that wraps the overview arguments. Otherwise it builds the connection
 * overview screen directly.
 */
package app.core

import androidx.annotation.MainThread
import androidx.core.os.bundleOf

object ResultScreenFactory {
    @MainThread
    @JvmStatic
    fun createResultScreen(requestParams: AboParams, sPosteriorMatching: Boolean): ScreenFragment {
        // The setting counts as off when it is absent. Both branches pass the same params, but the
        // third and fifth flags are true for the combined screen and false for the direct one; the
        // last flag is true in both.
        val resultScreen: ScreenFragment =
            if (AppSettings.instance.getBoolean("USE_UNIFIED_PLANNER", false)
            ) {
                // Unified planner switch enabled -> create "Combined request result"
                CombinedResultFragment().apply {
                    // The overview arguments are nested as a single bundle entry under the
                    // combined screen's key.
                    arguments = bundleOf(
                        "CombinedRequestResultScreen.ARG_OVERVIEW_SCREEN_ARGS" to
                            ConnectionOverviewFragment.OverviewArgs.createArguments(
                                requestParams,
                                sPosteriorMatching,
                                true,
                                null,
                                true,
                                true,
                            )
                    )
                }
            } else {
                // Unified planner switch disabled -> start "Request/Search result" right away
                val arguments = ConnectionOverviewFragment.OverviewArgs.createArguments(
                    requestParams,
                    sPosteriorMatching,
                    false,
                    null,
                    false,
                    true,
                )
                ConnectionOverviewFragment().apply { this.arguments = arguments }
            }
        return resultScreen
    }
}
