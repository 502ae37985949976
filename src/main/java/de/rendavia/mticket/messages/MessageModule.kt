package de.rendavia.mticket.messages

import androidx.lifecycle.ViewModel

import de.rendavia.mticket.di.core.ViewModelKey

@Suppress("unused")
internal interface MessageModule {

    /**
     * Binds MessageRepositoryImpl wherever a MessageRepository is injected.
     */
    fun repository(topSellerRepository: MessageRepositoryImpl): MessageRepository

    @ViewModelKey(clazz = MessageViewModel::class)
    fun provideViewModel(viewModel: MessageViewModel): ViewModel
}
