package app.core

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/** A home module showing a fragment of its own; the home screen's child fragment manager reaches it as [ChildFragmentModule]. */
interface HomeModuleFragmentHost : ChildFragmentModule {
    fun onViewAttached(supportFragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner)

    override fun attachFragmentManager(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) =
        onViewAttached(fragmentManager, lifecycleOwner)
}
