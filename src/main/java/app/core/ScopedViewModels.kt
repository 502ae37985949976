/*
 * Returns a screen fragment's LocationDetailsViewModel from a store named by a scope name kept in
 * the fragment's arguments. A recreated fragment with the same arguments therefore gets the same
 * instance.
 */
package app.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.dataflow.identityHashHex
import de.talnolor.app.dataflow.scopedViewModelStore
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory

object ScopedViewModels {
    @JvmStatic
    fun getForScreen(fragmentActivity: FragmentActivity, fragment: ScreenFragment): LocationDetailsViewModel {
        val args = fragment.requireArguments()
        // Reuse the scope name stored in the arguments, or create and store one
        val scopeName = args.getString("ScopedViewModels.scopeName") ?: fragment.identityHashHex().also {
            args.putString("ScopedViewModels.scopeName", it)
        }
        val store = scopedViewModelStore(fragmentActivity, fragment, scopeName)
        // The factory receives this same arguments bundle, scope name included, from which the
        // view model reads its settings.
        val provider = ViewModelProvider(store, BundledAndroidViewModelFactory(fragmentActivity.application, args))
        return provider[LocationDetailsViewModel::class.java]
    }
}
