package app.core

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * A home module whose content is renewed: [refreshIfDue] at the home screen's minute refresh (when its
 * own interval has passed), [refreshNow] on pull-to-refresh.
 */
interface RefreshableModule : ModuleRefreshable {
    fun refreshIfDue()

    fun refreshNow()

    override fun refresh() = refreshIfDue()
}

/** A home module that rests while the home screen is not shown ([onSuspendChanged] true) and resumes with it. */
interface ActivatableModule {
    fun onSuspendChanged(suspended: Boolean)
}

/** A home module that binds to the home screen's fragment manager and view lifecycle ([ChildFragmentModule]). */
interface FragmentOwnerBindable : ChildFragmentModule {
    fun bindFragments(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner)

    override fun attachFragmentManager(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) =
        bindFragments(fragmentManager, lifecycleOwner)
}

/**
 * A home module that searches by itself: the home screen's 20-second tick reaches it as a [CompletionListener];
 * [setAutoRefreshEnabled] is told whether the home screen rests (true) or shows (false), [cancelRequest] stops a
 * running search when it goes.
 */
interface HomeModuleRefreshListener : CompletionListener {
    fun setAutoRefreshEnabled(isEnabled: Boolean)

    fun cancelRequest()
}

/** A home module that loads its connection each time the home screen shows. */
interface HomeModuleLoader {
    fun loadConnection()
}
