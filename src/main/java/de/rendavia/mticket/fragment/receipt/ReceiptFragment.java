package de.rendavia.mticket.fragment.receipt;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

/**
 * The receipt of a purchase (ReceiptViewModel); without a purchase id, the receipts of the customer.
 */
public class ReceiptFragment extends BaseFragment {
    MobileShopViewModelFactory viewModelFactoryProvider;
    MobileShopSession mobileShopSession;
    private ReceiptViewModel viewModel;

    private static final String ARG_PURCHASE_ID = ReceiptFragment.class.getName() + ".PURCHASE_ID";

    public ReceiptFragment() {
    }

    public ReceiptFragment(@Nullable String purchaseId) {
        initArguments().putString(ARG_PURCHASE_ID, purchaseId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(ReceiptViewModel.class);
    }

    /** The purchase whose receipt this screen shows, or null for all receipts. */
    @Nullable
    public String getPurchaseId() {
        return getArguments() == null ? null : getArguments().getString(ARG_PURCHASE_ID);
    }
}
