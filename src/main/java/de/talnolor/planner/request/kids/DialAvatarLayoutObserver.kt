package de.talnolor.planner.request.kids

import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import de.talnolor.ui.view.CircularLayout

import app.core.LayoutChangeListener2

/**
 * [DefaultLifecycleObserver] which manages a view and its OnLayoutChangeListener,
 * making sure that the listener is removed from the view when the observed lifecycle is destroyed.
 */
class DialAvatarLayoutObserver(view: CircularLayout, listener:  LayoutChangeListener2) : DefaultLifecycleObserver{

    val view: View = view
    val changeListener: View.OnLayoutChangeListener = listener

    /**
     * Called when the observed lifecycle owner reaches [Lifecycle]'s destroyed state.
     *
     * @param owner The component that reached the destroyed state.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters first so the destroyed lifecycle no longer holds this observer, and with it
        // the view and listener, then detaches the listener from the view.
        owner.lifecycle.removeObserver(this)
        view.removeOnLayoutChangeListener(changeListener)
    }

}
