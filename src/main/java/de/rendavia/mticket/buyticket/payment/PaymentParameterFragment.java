package de.rendavia.mticket.buyticket.payment;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

/**
 * The screen of a payment method's parameters. It takes the shop's view-model factory from the
 * object graph when it is attached; nothing in this build opens it yet.
 */
public class PaymentParameterFragment extends BaseCartFragment {

    public MobileShopViewModelFactory viewModelFactoryProvider;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }
}
