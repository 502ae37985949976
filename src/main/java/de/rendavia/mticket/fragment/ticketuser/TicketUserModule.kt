/*
 * Dagger module that puts the list and edit ViewModels into a map keyed by their class, binds the
 * repository and wrapper interfaces to their implementations, and provides the app's files
 * directory as a File. The @Binds methods are abstract declarations, while the one binding that
 * needs code sits in the companion object as @Provides.
 */
package de.rendavia.mticket.fragment.ticketuser

import android.content.Context

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import de.rendavia.mticket.di.core.ViewModelKey
import de.rendavia.mticket.model.ticketuser.TicketUserRepository
import de.rendavia.mticket.model.ticketuser.TicketUserRepositoryImpl
import de.rendavia.mticket.model.ticketuser.TicketUserRepositoryWrapper
import de.rendavia.mticket.model.ticketuser.TicketUserRepositoryWrapperImpl

import java.io.File

@Module
interface TicketUserModule {

    @Binds
    @IntoMap
    @ViewModelKey(TicketUserListViewModel::class)
    fun provideTicketUserListViewModel(viewModel: TicketUserListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TicketUserEditViewModel::class)
    fun provideTicketUserEditViewModel(viewModel: TicketUserEditViewModel): ViewModel

    @Binds
    fun repository(ticketUserRepository: TicketUserRepositoryImpl): TicketUserRepository

    @Binds
    fun wrapper(ticketUserRepositoryWrapper: TicketUserRepositoryWrapperImpl): TicketUserRepositoryWrapper

    companion object {

        /**
         * This File binding has no qualifier, so every File injected in this graph is the files
         * directory; it needs a Context binding in the component.
         */
        @Provides
        fun fileDir(context: Context): File {
            return context.filesDir
        }

    }

}
