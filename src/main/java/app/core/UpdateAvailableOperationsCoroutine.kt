/*
 * Fetches the operations available for one booking and publishes them into two view-model values.
 * The request sends empty content to "<baseUrl>/usage/<bookingId>/operation". A result other than
 * Success leaves both values unchanged.
 */
package app.core

import de.talnolor.spf.service.OperationsDto
import haf.BookingDetailsViewModel
import haf.UsageFlowSteps
import io.ktor.client.utils.EmptyContent

class UpdateAvailableOperationsCoroutine(val viewModel: BookingDetailsViewModel, val bookingId: String) {
    suspend operator fun invoke() {
        val service = viewModel.service
        val url = "${service.baseUrl}/usage/$bookingId/operation"
        val response = service.apiCall<OperationsDto>(url, EmptyContent)

        if (response is ApiClient.Result.Success) {
            // A null operations list makes operationResponses null, but usageMessages falls back
            // to an empty list. mapNotNull drops operations with no name.
            viewModel.operationResponses.value = response.payload.operations?.filter { it.operation != null }
            // Keep only operations whose steps are all supported
            viewModel.usageMessages.value = response.payload.operations
                ?.filter { UsageFlowSteps.confirmCancellationSteps.containsAll(it.steps) }
                ?.mapNotNull { op -> UsageFlowSteps(op.operation ?: return@mapNotNull null, op.steps) }
                ?: emptyList()
        }
    }
}
