package app.core

/** The history flyout's "pick destination": the planner asks for the target. */
class HistoryItemSelectedCallback(private val screen: MapPlannerFragment) : () -> Unit {
    override fun invoke() {
        screen.pickDestination()
    }
}
