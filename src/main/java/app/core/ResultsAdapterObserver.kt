package app.core

import androidx.lifecycle.Observer

/** The merged results of the location sources go into the search list. */
class ResultsAdapterObserver(private val adapter: LocationSearchAdapter) : Observer<MergingLocationList?> {
    override fun onChanged(value: MergingLocationList?) {
        adapter.suggestions = value
        adapter.notifyDataSetChanged()
    }
}
