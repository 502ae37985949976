/*
 * Binds LocationViewModel into Dagger's multibound map of ViewModel instances, keyed by its class
 * through ViewModelKey.
 */
package de.rendavia.mticket.fragment.location

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface LocationViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(clazz = LocationViewModel::class)
    fun provideLocationViewModel(viewModel: LocationViewModel) : ViewModel
}
