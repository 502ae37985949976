/*
 * Dagger module that supplies SeasonTicketRepositoryImpl wherever SeasonTicketRepository is
 * injected. It also registers both season-ticket view models in the ViewModel multibinding map,
 * keyed by their class.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface SeasonTicketModule {

    @Binds
    fun seasonTicketRepository(seasonTicketRepository: SeasonTicketRepositoryImpl): SeasonTicketRepository

    /**
     * The view model's own constructor dependencies, including the repository bound above, are
     * resolved by Dagger.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SeasonTicketManagementViewModel::class)
    fun provideSeasonTicketViewModel(viewModel: SeasonTicketManagementViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SeasonTicketListViewModel::class)
    fun provideSeasonTicketListViewModel(viewModel : SeasonTicketListViewModel) : ViewModel
}
