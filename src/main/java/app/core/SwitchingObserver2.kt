/*
 * Observer with two behaviours, chosen by kind: 0 refreshes a connection request screen's view
 * model, and any other value forwards an event's content to a wrapped observer.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.ui.planner.screen.ConnectionRequestScreen
import de.talnolor.utils.livedata.Event

class SwitchingObserver2(val target: Any, val kind: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        val screen = target as ConnectionRequestScreen
        screen.viewModel.refresh()
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val observer = target as Observer<Any?>
        // A null event, or one whose peek gives null, forwards nothing.
        val event = value as Event<*>?
        event?.peek()?.let { observer.onChanged(it) }
      }
    }
  }
}
