package app.core

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/** A home module that shows fragments of its own: the home screen hands it its child fragment manager. */
interface ChildFragmentModule {
    fun attachFragmentManager(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner)
}
