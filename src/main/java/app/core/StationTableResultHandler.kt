package app.core

import de.talnolor.app.MainConfig
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils

class StationTableResultHandler(
    private val viewModel: StationTableFacade,
    private val result: Result<JourneyStops>
) {
    fun handleResult() {
        result.onFailure { e ->
            viewModel.errorText.value =
                ErrorMessageFormatter.formatErrorForOutput(viewModel.context, e)
            viewModel.loadState.value = LoadState.ERROR
        }
        .onSuccess { p ->
            if (p.productFilter != null) {
                // A product filter on an otherwise successful result is reported as an error, and
                // no products are published.
                val formatted = ErrorMessageFormatter.formatErrorForOutput(viewModel.context, RequestException(p.productFilter!!))
                viewModel.errorText.value = formatted
                viewModel.loadState.value = LoadState.ERROR
                return
            }

            // Published before the empty check, so an empty result still replaces the previous
            // list.
            viewModel.products.value = p

            if (p.size == 0) {
                // An empty result gives ERROR with no text, unlike failures, which set a message.
                viewModel.errorText.value = null
                viewModel.loadState.value = LoadState.ERROR
                return
            }

            // The offline hint is set only in hybrid search mode; otherwise the previous hint
            // stays unchanged.
            if (p.isOffline && MainConfig.instance.searchMethod == MainConfig.SearchMethod.HYBRID) {
                viewModel.offlineHint.value = StringUtils.getOfflineHintText(viewModel.context, null)
            }
            viewModel.loadState.value = LoadState.SUCCESS
        }
    }
}
