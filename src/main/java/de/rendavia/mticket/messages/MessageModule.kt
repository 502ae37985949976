/*
 * Dagger bindings that supply MessageRepositoryImpl wherever MessageRepository is requested and
 * register MessageViewModel in the ViewModel map under its class key.
 */
package de.rendavia.mticket.messages

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.rendavia.mticket.di.core.ViewModelKey

@Suppress("unused")
@Module
internal interface MessageModule {

    @Binds
    fun repository(topSellerRepository: MessageRepositoryImpl): MessageRepository

    @Binds
    @IntoMap
    @ViewModelKey(clazz = MessageViewModel::class)
    fun provideViewModel(viewModel: MessageViewModel): ViewModel
}
