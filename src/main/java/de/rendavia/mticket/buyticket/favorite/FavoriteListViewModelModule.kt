/*
 * Registers FavoriteListViewModel in Dagger's map of ViewModel bindings under its class key, so a
 * map-based factory can create it.
 */
package de.rendavia.mticket.buyticket.favorite

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface FavoriteListViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteListViewModel::class)
    fun provideFavoriteListViewModel(viewModel: FavoriteListViewModel): ViewModel
}
