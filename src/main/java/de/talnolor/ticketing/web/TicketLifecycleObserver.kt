/*
 * Gives screen helpers the activity and screen they work with, and lets them attach to or detach
 * from the screen's lifecycle. Subclasses that override register or unregister must call the base
 * method.
 */
package de.talnolor.ticketing.web

import android.app.Activity

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver

import app.core.TicketWebScreen

/**
 * Helper observer that is notified of the screen's lifecycle states
 */
abstract class TicketLifecycleObserver(context: FragmentActivity, screen: TicketWebScreen) : LifecycleObserver {

    @JvmField
    val activity: Activity = context

    @JvmField
    val screen = screen

    @CallSuper
    open fun register() {
        screen.lifecycle.addObserver(this)
    }

    @CallSuper
    open fun unregister() {
        screen.lifecycle.removeObserver(this)
    }

}
