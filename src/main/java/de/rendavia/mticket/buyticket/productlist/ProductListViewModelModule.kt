/*
 * Binds the assisted factory of ProductListViewModel into the map of saved-state view model
 * factories.
 */
package de.rendavia.mticket.buyticket.productlist

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey
import de.rendavia.mticket.viewmodels.SavedStateViewModelFactory

@Module
interface ProductListViewModelModule {
    /**
     * The map is keyed by the view model class.
     */
    @ViewModelKey(clazz = ProductListViewModel::class)
    @IntoMap
    @Binds
    fun provideProductListViewModel(viewModel: ProductListViewModel.Factory): SavedStateViewModelFactory<*>
}
