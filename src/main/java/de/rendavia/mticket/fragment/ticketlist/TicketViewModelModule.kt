/*
 * Adapts an assisted factory that builds a TicketListViewModel for one tab into the
 * ViewModelProvider.Factory that the lifecycle library asks for.
 */
package de.rendavia.mticket.fragment.ticketlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

interface TicketViewModelModule {

    interface TicketListViewModelFactory {

        fun create(tabId: TicketListTabId): TicketListViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: TicketListViewModelFactory, tabId: TicketListTabId
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The requested class is ignored, and each request returns the tab's
                // TicketListViewModel cast unchecked to T.
                return assistedFactory.create(tabId) as T
            }
        }
    }
}
