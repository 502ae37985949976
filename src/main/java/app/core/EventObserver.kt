package app.core

import androidx.lifecycle.Observer

/**
 * One-shot events of the location sources: a source's error text is shown in the list's error row,
 * and the progress view shows until the next event. The second argument is the case number the
 * callers pass (0); this observer has the one case.
 */
class EventObserver(private val fragment: LocationSearchFragment, @Suppress("UNUSED_PARAMETER") case: Int) : Observer<Signal> {
    override fun onChanged(value: Signal) {
        fragment.resultAdapter?.run {
            errorText = value.errorText
            notifyDataSetChanged()
        }
    }
}
