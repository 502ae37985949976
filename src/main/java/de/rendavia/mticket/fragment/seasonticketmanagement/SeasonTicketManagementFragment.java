/*
 * Shows the stored season tickets as a list and passes the user's actions on to the view model.
 * Injection in onAttach supplies the factory that onCreate uses to get the view model.
 * onCreateView builds the list with an adapter that reports clicks back to this fragment.
 * onViewCreated then binds the view model's ticket and error flows to the view lifecycle, and the
 * two listener methods at the end turn taps and long presses into view model calls.
 */
package de.rendavia.mticket.fragment.seasonticketmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.model.seasonticket.SeasonTicket;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * The shop screen that manages the customer's stored season tickets (SeasonTicketManagementViewModel):
 * a tap edits one in the storable product screen, a long press deletes it, the navigation button
 * picks a storable product to store a new one.
 */
public class SeasonTicketManagementFragment extends BaseFragment implements SeasonTicketAdapter.SeasonTicketClickListener {
    /**
     * Factory for the view model; it is filled by the component in onAttach and read once in
     * onCreate.
     */
    MobileShopViewModelFactory viewModelFactoryProvider;
    private SeasonTicketManagementViewModel viewModel;
    /**
     * A new adapter is created in each onCreateView and fed by the ticket observer in
     * onViewCreated; it reports taps back to this fragment as its click listener.
     */
    private SeasonTicketAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider scoped to this fragment returns the same view model across view
        // recreation and configuration changes, so its state outlives the view.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(SeasonTicketManagementViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_seasonticket_management, container, false);
        RecyclerView list = view.findViewById(R.id.tickeos_seasonticket_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new SeasonTicketAdapter(this);
        list.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View empty = view.findViewById(R.id.tickeos_seasonticket_empty);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // observer never touches an old adapter or empty view after onDestroyView.
        FlowLiveDataConversions.asLiveData(viewModel.getSeasonTicketsWithDescription()).observe(getViewLifecycleOwner(), tickets -> {
            mAdapter.submitList(tickets);
            // The empty hint shows exactly when the submitted list has no items, for example after
            // the last ticket is deleted.
            empty.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
        });
        FlowLiveDataConversions.asLiveData(viewModel.getError()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(cause -> {
                    // The cause is not shown; every error gives the same generic message.
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    // The callback is a Kotlin function returning Unit, so from Java it has to
                    // return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                }));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_season_ticket_management);
        getNavigationController().updateButton(getString(R.string.eos_ms_seasonticket_add),
                v -> startFragment(new SeasonTicketListFragment(), "SeasonTicketListFragment"));
        getNavigationController().show();
    }

    @Override
    public void onSeasonTicketClicked(@NonNull SeasonTicket seasonTicket) {
        // The view model produces the arguments for editing this ticket and hands them to the
        // callback; only then is the product screen created and started, so it never starts
        // without its arguments.
        viewModel.loadEditSeasonTicketBundle(seasonTicket, bundle -> {
            StorableProductFragment fragment = new StorableProductFragment();
            fragment.setArguments(bundle);
            startFragment(fragment, "StorableProductFragment");
        });
    }

    @Override
    public void onSeasonTicketLongClicked(@NonNull SeasonTicket seasonTicket) {
        // The ticket's configured name fills the placeholder of the confirmation text.
        String message = String.format(getString(R.string.eos_ms_tickeos_seasonticket_confirm_delete_message), seasonTicket.getConfig().getSeasonTicketName());
        // Deletion runs only from the positive button, passing the fixed type "season_ticket" and
        // the ticket's GUID; the negative button has no listener, so cancelling deletes nothing.
        CustomInfoDialog.build(requireContext(), message)
                .setPositiveButton(getString(R.string.eos_ms_dialog_delete), (dialog, which) -> viewModel.deleteSeasonTicket("season_ticket", seasonTicket.getGuid()))
                .setNegativeButton(getString(R.string.eos_ms_dialog_cancel), null)
                .show();
    }
}
