/*
 * Applies a loaded JourneyStops result to a StationTableFacade. A failure or a product-filter
 * error sets a formatted header and the ERROR state. An empty result is stored and sets ERROR with
 * no header. Any other result is stored and sets SUCCESS, with an offline hint in hybrid search
 * mode.
 */
package app.core

import de.talnolor.app.MainConfig
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils
import de.talnolor.utils.livedata.setEvent

class StationTableResultHandler(
    private val viewModel: StationTableFacade,
    private val result: Result<JourneyStops>
) {
    fun handleResult() {
        result.onFailure { e ->
            viewModel.header.value =
                ErrorMessageFormatter.formatErrorForOutput(viewModel.context, e)
            viewModel.state.value = StationTableState.ERROR
        }
        .onSuccess { p ->
            if (p.productFilter != null) {
                // A non-null productFilter is treated as an error: it is wrapped in
                // RequestException for formatting, and the results are not stored.
                val formatted = ErrorMessageFormatter.formatErrorForOutput(viewModel.context, RequestException(p.productFilter!!))
                viewModel.header.value = formatted
                viewModel.state.value = StationTableState.ERROR
                // onSuccess is inline, so this return exits handleResult itself.
                return
            }

            // Results are stored before the empty check, so an empty result is still kept.
            viewModel.results.value = p

            if (p.size() == 0) {
                viewModel.header.value = null
                viewModel.state.value = StationTableState.ERROR
                return
            }

            if (p.isOffline && MainConfig.instance.searchMethod == MainConfig.SearchMethod.HYBRID) {
                // The offline hint is delivered as a one-off event, not as lasting state.
                viewModel.hint.setEvent(StringUtils.getOfflineHintText(viewModel.context, null).toString())
            }
            viewModel.state.value = StationTableState.SUCCESS
        }
    }
}
