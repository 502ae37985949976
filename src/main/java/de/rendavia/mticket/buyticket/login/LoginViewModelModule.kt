/*
 * Adds LoginViewModel to the multibound ViewModel map under its class key, so the map can supply
 * it.
 */
package de.rendavia.mticket.buyticket.login

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey

@Module
interface LoginViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(clazz = LoginViewModel::class)
    fun provideLoginViewModelModel(viewModel: LoginViewModel): ViewModel
}
