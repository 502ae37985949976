package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import de.talnolor.app.dataflow.scopedViewModelStore

/** Lambda that returns a scoped view model store for the given fragment and flow name. */
internal class FragmentDataflowLambda(private val hostFragment: Fragment, private val flowName: String) :
        Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException when the fragment is not attached to an activity at call
        // time.
        val activity = hostFragment.requireActivity()
        return scopedViewModelStore(activity, hostFragment, flowName)
    }
}
