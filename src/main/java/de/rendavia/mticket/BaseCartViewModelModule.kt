package de.rendavia.mticket

import androidx.lifecycle.ViewModel
import de.rendavia.mticket.di.core.ViewModelKey

interface BaseCartViewModelModule {

    /**
     * Binds BaseCartViewModel into the ViewModel map under its class key.
     */
    @ViewModelKey(clazz = BaseCartViewModel::class)
    fun provideBaseCartViewModel(viewModel: BaseCartViewModel): ViewModel

}
