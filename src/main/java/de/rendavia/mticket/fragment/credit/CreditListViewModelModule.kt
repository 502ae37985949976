/*
 * Registers CreditListViewModel in Dagger's multibound ViewModel map, keyed by its class through
 * ViewModelKey.
 */
package de.rendavia.mticket.fragment.credit

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface CreditListViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(clazz = CreditListViewModel::class)
    fun provideCreditListViewModel(viewModel: CreditListViewModel): ViewModel
}
