package app.core

/** Something that runs its [action] when an event it observes changes. */
interface ActionEventHandler {
    val action: Runnable?
}
