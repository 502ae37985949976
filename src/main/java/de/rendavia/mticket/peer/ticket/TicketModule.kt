/*
 * Wires the ticket package for Dagger: each of the four Binds methods maps an interface to its
 * Impl class. Reusable lets Dagger reuse an instance but does not guarantee a single one.
 */
package de.rendavia.mticket.peer.ticket

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
interface TicketModule {
    @Binds
    @Reusable
    fun ticketMetaRepository(ticketRepository: TicketMetaRepositoryImpl): TicketMetaRepository

    @Binds
    @Reusable
    fun ticketMetaRepositoryWrapper(wrapper: TicketMetaRepositoryWrapperImpl): TicketMetaRepositoryWrapper

    @Binds
    @Reusable
    fun ticketRepositoryWrapper(wrapper: TicketRepositoryWrapperImpl): TicketRepositoryWrapper

    @Binds
    @Reusable
    fun ticketRepository(ticketRepository: TicketRepositoryImpl): TicketRepository
}
