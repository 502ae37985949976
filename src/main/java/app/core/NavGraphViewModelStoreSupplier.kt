/*
 * Supplies a ViewModelStore, resolving the lazy store owner the first time it is invoked.
 */
package app.core

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NavGraphViewModelStoreSupplier(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Supplier<ViewModelStore> {
    override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
