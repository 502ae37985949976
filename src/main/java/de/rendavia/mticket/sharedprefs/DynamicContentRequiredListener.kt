package de.rendavia.mticket.sharedprefs

/** Told when the session's dynamic-content-required flag changes. */
interface DynamicContentRequiredListener {
    fun onDynamicContentRequiredChanged(required: Boolean)
}
