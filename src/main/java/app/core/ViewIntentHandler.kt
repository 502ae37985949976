package app.core

/** Takes the ACTION_VIEW intents the main activity receives while it is registered. */
fun interface ViewIntentHandler : IntentHandler
