/*
 * Adds ReceiptViewModel to Dagger's multibound ViewModel map, keyed by its own class.
 */
package de.rendavia.mticket.fragment.receipt

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface ReceiptViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(clazz = ReceiptViewModel::class)
    fun provideReceiptViewModel(viewModel: ReceiptViewModel): ViewModel
}
