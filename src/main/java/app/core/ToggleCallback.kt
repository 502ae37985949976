/*
 * Applies a countdown toggle to a station table screen, treating null as off. The adapter list is
 * rebuilt only when the adapter's countdown mode actually changes, while the footer's countdown
 * state and overview tracking update on every call.
 */
package app.core

class ToggleCallback(val owner: StationTableResultScreen) : Function1<Boolean?, Unit> {

    override fun invoke(toggleState: Boolean?) {
        owner.isCountdownEnabled = toggleState ?: false
        val adapter = owner.adapter
        val enabled = owner.isCountdownEnabled
        val footer = adapter.footer
        if (adapter.isCountdownEnabled != enabled) {
            adapter.isCountdownEnabled = enabled
            val data = adapter.data
            if (data != null) {
                val items = data.getItems(enabled)
                // Keep the footer as the last item.
                items.remove(footer)
                items.add(footer)
                // The pending commit callback is passed once and then cleared, so a later submit
                // does not run it again.
                adapter.submitList(items, adapter.commitCallback)
                adapter.commitCallback = null
                adapter.notifyDataSetChanged()
            }
        }
        // Runs even when the adapter mode was already equal, so the footer state still follows the
        // toggle.
        StationTableFooter.setIfChanged(footer.countdownState, enabled)
        owner.trackOverview()
    }

}
