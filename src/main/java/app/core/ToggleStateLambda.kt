package app.core

/** Lambda that stores the given flag in the overview's current state and applies that state. */
internal class ToggleStateLambda(private val overview: OverviewViewModel) :
        OneArgFunction<Boolean?, Unit> {

    override fun invoke(value: Boolean?) {
        val state = overview.state
        if (state != null) {
            // A null value throws here, but only while a state exists.
            state.isToggled = value!!
            overview.applyState(state)
        }
    }
}
