package app.core

import de.talnolor.data.ticketing.EntitlementMeta

/**
 * Removes the ticket described by [meta] from the entitlement repository of [viewModel].
 */
internal class RemoveTicketAction(
    private val viewModel: TicketOverviewViewModel,
    private val meta: EntitlementMeta
) {
    suspend operator fun invoke() {
        // Only the id of meta is used to find the entitlement.
        viewModel.entitlementRepository.removeEntitlement(meta.id)
    }
}
