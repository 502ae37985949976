package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.rendavia.mobility.core.ui.ErrorFlowCollectorStart

/** Collects the errors of [collector] for each new view of a fragment, while that view lives. */
class ViewLifecycleOwnerCallback(private val collector: ErrorFlowCollector) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(ErrorFlowCollectorStart(collector, value))
    }
}
