package app.core

import androidx.fragment.app.Fragment
import de.talnolor.app.dataflow.scopedViewModelStore

/** Lambda that returns a scoped view model store for the given fragment and flow name. */
internal class FragmentDataflowLambda(private val hostFragment: Fragment, private val flowName: String) :
        Function0<Any> {

    override fun invoke(): Any {
        // Throws IllegalStateException when the fragment is not attached to an activity at call
        // time.
        val activity = hostFragment.requireActivity()
        return scopedViewModelStore(activity, hostFragment, flowName)
    }
}
