package de.rendavia.mticket.buyticket.login

import androidx.lifecycle.ViewModel
import de.rendavia.mticket.di.core.ViewModelKey

/**
 * Binds LoginViewModel into the ViewModel map under its own class as key.
 */
interface LoginViewModelModule {
    @ViewModelKey(clazz = LoginViewModel::class)
    fun provideLoginViewModelModel(viewModel: LoginViewModel): ViewModel
}
