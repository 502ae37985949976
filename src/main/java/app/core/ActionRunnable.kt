/*
 * Runs one of two jobs, chosen by kind. Kind 0 swaps the LiveData list that a bottom navigation
 * bar observes. Any other kind runs the target Runnable and then releases the Semaphore passed as
 * argument, so a waiting thread learns the work has finished.
 */
package app.core

import androidx.lifecycle.LiveData
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.ui.bottomnavigation.BottomNavigationBar
import java.util.concurrent.Semaphore

class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val navbar = target as BottomNavigationBar
                val data = argument as LiveData<List<NavigationMenuEntry>>?
                val isAttachedToWindow = navbar.isAttachedToWindow
                val observer = navbar.observer
                // The observer is registered only while the bar is attached, so it is removed from
                // the old source only in that case.
                if (isAttachedToWindow) {
                    val toObserve = navbar.entries
                    if (toObserve != null) {
                        toObserve.removeObserver(observer)
                    }
                }
                navbar.entries = data
                // Attachment is checked again before the new source is observed.
                if (navbar.isAttachedToWindow) {
                    navbar.entries.observeForever(observer)
                }
            }
            else -> {
                val runnable = target as Runnable
                val semaphore = argument as Semaphore
                runnable.run()
                semaphore.release()
            }
        }
    }
}
