package de.rendavia.mticket.fragment.seasonticketmanagement;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

/**
 * The list of storable season tickets to pick from (SeasonTicketListViewModel).
 */
public class SeasonTicketListFragment extends BaseFragment {
    MobileShopViewModelFactory viewModelFactoryProvider;
    private SeasonTicketListViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(SeasonTicketListViewModel.class);
        viewModel.loadStorableProducts();
    }
}
