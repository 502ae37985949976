/*
 * Shows the customer's ticket users in a plain RecyclerView and turns row events into screen
 * changes or deletions. onAttach injects the view model factory, onCreate uses it to get
 * TicketUserListViewModel, onCreateView builds the list and its adapter, and onViewCreated
 * connects the view model's users to that adapter, so these steps rely on that order. A tap and
 * the menu's edit entry both open TicketUserEditFragment for the chosen user. The navigation
 * button opens that screen without a user, and delete goes to the view model.
 */
package de.rendavia.mticket.fragment.ticketuser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.ticketuser.TicketUser;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * The list of the customer's ticket users (TicketUserListViewModel): a tap or the row menu's edit
 * entry opens the user's edit screen, the delete entry removes the user.
 */
public class TicketUserListFragment extends BaseFragment implements TicketUserListItemClickCallback {
    /**
     * Set by TicketUserListFragment_MembersInjector during onAttach, and null before that.
     */
    MobileShopViewModelFactory viewModelFactoryProvider;
    MobileShopSession mobileShopSession;
    private TicketUserListViewModel viewModel;
    private TicketUserListAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the same instance and its list are
        // returned again after a configuration change for as long as the fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(TicketUserListViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Each view creation makes a new adapter. onViewCreated must run after this step so that
        // it observes into the adapter attached to the current list.
        mAdapter = new TicketUserListAdapter(this);
        list.setAdapter(mAdapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner ends updates when the view is destroyed. A
        // recreated view then gets its own subscription feeding its new adapter.
        viewModel.getAllTicketUser().observe(getViewLifecycleOwner(), mAdapter::submitList);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_ticketuser_manage);
        // The add button opens the edit screen with no user passed in.
        getNavigationController().updateButton(getString(R.string.eos_ms_ticketuser_add),
                v -> getEosFragmentManager().performFragmentTransaction(new TicketUserEditFragment(), "TicketUserEditFragment"));
        getNavigationController().show();
    }

    @Override
    public void onClick(@NonNull TicketUser ticketUser) {
        // A plain tap does exactly what the menu's edit entry does.
        onPopupEntryEdit(ticketUser);
    }

    @Override
    public void onPopupEntryEdit(@NonNull TicketUser ticketUser) {
        getEosFragmentManager().performFragmentTransaction(new TicketUserEditFragment(ticketUser), "TicketUserEditFragment");
    }

    @Override
    public void onPopupEntryDelete(@NonNull TicketUser ticketUser) {
        // The user is deleted directly, with no confirmation in this screen. The list changes when
        // the observed data changes.
        viewModel.delete(ticketUser);
    }
}
