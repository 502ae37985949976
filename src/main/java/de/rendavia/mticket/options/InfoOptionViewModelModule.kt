package de.rendavia.mticket.options

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.rendavia.mticket.di.core.ViewModelKey

/**
 * Adds InfoOptionViewModel to the multibound ViewModel map, keyed by its class, so a map-based
 * factory can create it.
 */
@Module
interface InfoOptionViewModelModule {

    /**
     * Bind method for providing view model of type [InfoOptionViewModel].
     *
     * @param viewModel [InfoOptionViewModel] to be cast as ViewModel.
     * @return ViewModel type casting.
     */
    @Binds
    @IntoMap
    @ViewModelKey(clazz = InfoOptionViewModel::class)
    fun provideCreditListViewModel(viewModel: InfoOptionViewModel): ViewModel
}
