package de.rendavia.mticket.fragment.credit

import androidx.lifecycle.ViewModel
import de.rendavia.mticket.di.core.ViewModelKey

/**
 * Binds CreditListViewModel as a ViewModel under its own class key.
 */
interface CreditListViewModelModule {

    @ViewModelKey(clazz = CreditListViewModel::class)
    fun provideCreditListViewModel(viewModel: CreditListViewModel): ViewModel
}
