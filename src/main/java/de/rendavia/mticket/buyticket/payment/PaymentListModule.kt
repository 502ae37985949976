/*
 * Dagger module that puts PaymentViewModel into the ViewModel map under its own class key and
 * supplies QuickCheckoutPaymentRepositoryImpl wherever QuickCheckoutPaymentRepository is
 * requested.
 */
package de.rendavia.mticket.buyticket.payment

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import de.rendavia.mticket.di.core.ViewModelKey

@Module
internal interface PaymentListModule {

  @ViewModelKey(PaymentViewModel::class)
  @IntoMap
  @Binds
  fun providePaymentList(
    viewModel: PaymentViewModel
  ): ViewModel

  @Binds
  fun quickCheckoutRepository(
    repository: QuickCheckoutPaymentRepositoryImpl
  ): QuickCheckoutPaymentRepository
}
