/*
 * Binds BaseCartViewModel into Dagger's map of ViewModel instances under its class key, so it can
 * be looked up by class.
 */
package de.rendavia.mticket

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface BaseCartViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(clazz = BaseCartViewModel::class)
    fun provideBaseCartViewModel(viewModel: BaseCartViewModel): ViewModel

}
