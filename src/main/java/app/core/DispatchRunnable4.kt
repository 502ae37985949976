/*
 * Kind 0 calls b() on the owner's l if it is an e; other kinds zoom a WalkDirectionsFlyout owner
 * to its route.
 */
package app.core

import androidx.lifecycle.LifecycleOwner

class DispatchRunnable4(private val owner: LifecycleOwner, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as com.google.android.material.timepicker.b).l.let {
                if (it is com.google.android.material.timepicker.e) it.b()
            }
            else -> (owner as WalkDirectionsFlyout).zoomToRoute()
        }
    }
}
