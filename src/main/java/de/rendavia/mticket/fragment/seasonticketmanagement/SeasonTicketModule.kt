package de.rendavia.mticket.fragment.seasonticketmanagement

import androidx.lifecycle.ViewModel
import de.rendavia.mticket.di.core.ViewModelKey

/**
 * Binds the implementation to its interface and registers each view model under its class key.
 */
interface SeasonTicketModule {

    fun seasonTicketRepository(seasonTicketRepository: SeasonTicketRepositoryImpl): SeasonTicketRepository

    @ViewModelKey(SeasonTicketManagementViewModel::class)
    fun provideSeasonTicketViewModel(viewModel: SeasonTicketManagementViewModel): ViewModel

    @ViewModelKey(SeasonTicketListViewModel::class)
    fun provideSeasonTicketListViewModel(viewModel : SeasonTicketListViewModel) : ViewModel
}
