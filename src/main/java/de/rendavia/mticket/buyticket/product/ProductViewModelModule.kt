/*
 * Adds ProductViewModel's factory to a Dagger map keyed by view model class.
 */
package de.rendavia.mticket.buyticket.product

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey
import de.rendavia.mticket.viewmodels.SavedStateViewModelFactory

@Module
interface ProductViewModelModule {

    /**
     * Binds the injected Factory itself as the map value, so no method body is needed.
     */
    @Binds
    @IntoMap
    @ViewModelKey(clazz = ProductViewModel::class)
    fun provideProductViewModel(viewModel: ProductViewModel.Factory): SavedStateViewModelFactory<*>
}
