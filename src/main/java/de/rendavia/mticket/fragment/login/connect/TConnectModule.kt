/*
 * Registers TConnectRepositoryImpl with Dagger as the TConnectRepository binding and adds two view
 * models to the multibound ViewModel map.
 */
package de.rendavia.mticket.fragment.login.connect

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import de.rendavia.mticket.di.core.ViewModelKey
import de.rendavia.mticket.fragment.tconnect.TConnectClientListViewModel
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserViewModel

@Module
interface TConnectModule {

    @dagger.Binds
    fun tConnectRepository(tConnectRepository: TConnectRepositoryImpl): TConnectRepository

    /**
     * IntoMap with ViewModelKey puts the instance into that map under its own class, so looking up
     * TConnectClientListViewModel::class returns it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(clazz = TConnectClientListViewModel::class)
    fun provideTConnectViewModel(viewModel: TConnectClientListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(clazz = TConnectBrowserViewModel::class)
    fun provideViewModel(viewModel: TConnectBrowserViewModel): ViewModel
}
