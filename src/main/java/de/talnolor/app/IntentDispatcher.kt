package de.talnolor.app

import app.core.IntentHandler

/**
 * Hands the main activity's new intents of an action to the listener registered for it, through
 * the activity's handlers by action (BaseNavigationActivity.intentHandlers).
 */
class IntentDispatcher(private val handlers: MutableMap<String?, Any?>) {
    fun register(listener: IntentListener, action: String) {
        handlers[action] = IntentHandler { listener.onNewIntent(it) }
    }

    fun unregister(action: String) {
        handlers.remove(action)
    }
}
