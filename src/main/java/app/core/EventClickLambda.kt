package app.core

import androidx.activity.ComponentActivity

/** A tap on an event of the list opens its details. */
class EventClickLambda(
    private val activity: ComponentActivity,
    private val viewNavigation: ViewNavigation
) : (NewEventDateTriple?) -> Unit {
    override fun invoke(event: NewEventDateTriple?) {
        if (event == null) return
        EventDetailsFragment.EventDetailsLauncher.launch(activity, viewNavigation, event)
    }
}
