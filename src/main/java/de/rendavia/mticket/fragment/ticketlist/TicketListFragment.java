/*
 * Shows one ticket tab, fed by a TicketListViewModel built for the tab id stored in the arguments.
 * onCreate builds that view model from the injected factory and the tab id. onViewCreated copies
 * each item list into the adapter, then asks the parent pager to refresh its footer and reschedule
 * its timer; the timer relies on getNextTicketChangeDate, which reads the items just set. Tile
 * actions come back through the claim and view holder callbacks, which show dialogs or push
 * further screens.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.dialog.CustomProgressDialog;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.fragment.trip.TripFragment;
import de.rendavia.mticket.model.BaseModel;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.trip.Trip;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.ticket.ClaimTicketCallback;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiTicket;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The valid or the expired tickets, each trip with the tickets it holds as one tile, newest first;
 * a text when there are none.
 */
public class TicketListFragment extends PageFragment implements ClaimTicketCallback, TicketViewHolderCallback {

    /**
     * The class name keeps this argument key unique; it holds the tab as TicketListTabId.toInt().
     */
    private static final String ARG_TAB = TicketListFragment.class.getName() + ".TAB";

    /**
     * Assisted factory; onCreate combines it with the tab id.
     */
    @Inject
    public TicketViewModelModule.TicketListViewModelFactory viewModelFactoryProvider;
    @Inject
    MobileShopSession mobileShopSession;

    private TicketListViewModel viewModel;
    /**
     * Created with the fragment and kept across view recreation; getNextTicketChangeDate reads its
     * items directly.
     */
    private final TicketAdapter mAdapter = new TicketAdapter();
    private TextView mEmptyText;
    /**
     * Set by onClaiming and dismissed in onClaimed; it stays null until the first claim starts.
     */
    private AlertDialog mProgressDialog;

    public static TicketListFragment newInstance(TicketListTabId tabId) {
        TicketListFragment fragment = new TicketListFragment();
        // Stores the tab as its ordinal; onCreate turns it back into a tab with fromInt.
        fragment.initArguments().putInt(ARG_TAB, tabId.toInt());
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment without the argument falls back to the valid tab's int, so it shows VALID.
        tabId = TicketListTabId.fromInt(initArguments().getInt(ARG_TAB, TicketListTabId.VALID.toInt()));
        // The tab id goes into the factory, so each tab's fragment gets a view model for its own
        // tab.
        viewModel = new ViewModelProvider(this, TicketViewModelModule.Companion.provideFactory(viewModelFactoryProvider, tabId)).get(TicketListViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_ticketlist, container, false);
        RecyclerView list = view.findViewById(R.id.tickeos_ticketlist_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(mAdapter);
        mEmptyText = view.findViewById(R.id.tickeos_ticketlist_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getTripsAndTickets().observe(getViewLifecycleOwner(), items -> {
            mAdapter.setItems(items);
            mEmptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // The pager is told only after setItems, because its timer asks
            // getNextTicketChangeDate, which reads the adapter's items. A fragment outside a pager
            // only updates its list.
            if (getParentFragment() instanceof TicketListPagerFragment) {
                ((TicketListPagerFragment) getParentFragment()).updateFooter();
                TicketListPagerFragment.rescheduleTimer((TicketListPagerFragment) getParentFragment());
            }
        });
    }

    /** The earliest validity begin or end still ahead among the shown tickets. */
    @Override
    public long getNextTicketChangeDate() {
        // Network time, not the device clock, decides what still lies ahead.
        final long now = MainComponentLocator.getMainComponent(requireContext()).getNetworkTimeUtils().getNetworkTime();
        long next = -1;
        for (BaseModel item : mAdapter.mItems) {
            // Trips are skipped; only ticket items count.
            if (item instanceof BaseTicketMeta) {
                BaseTicketMeta ticket = (BaseTicketMeta) item;
                for (long time : new long[]{ticket.getValidityBegin(), ticket.getValidityEnd()}) {
                    // Example with now = 100: a ticket valid 50 to 200 offers 200, another valid
                    // 150 to 300 offers 150, so 150 is returned. Times at or before now add
                    // nothing, and with no future time the result stays -1.
                    if (time > now && (next == -1 || time < next)) {
                        next = time;
                    }
                }
            }
        }
        return next;
    }

    @Override
    public void onTicketChange() {
        // The data is unchanged and only time has passed, so every tile is bound again to redraw
        // its state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClaiming() {
        mProgressDialog = CustomProgressDialog.INSTANCE.build(requireContext(), getString(R.string.eos_ms_tickeos_dialog_transfer_ticket_running_message))
                .create();
        mProgressDialog.show();
    }

    @Override
    public void onClaimed(@Nullable String message, @Nullable String cause) {
        // Guards against a claim result that arrives without an onClaiming before it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // An error cause wins over a message; with neither, the progress dialog is only closed.
        if (cause != null) {
            CustomErrorDialog.build(requireContext(), cause).show();
        } else if (message != null) {
            CustomInfoDialog.build(requireContext(), message).show();
        }
    }

    @Override
    public void showExternalProductFragment(ExternalProductFragment externalProductFragment) {
        // Each screen is pushed through the fragment manager under a fixed tag.
        getEosFragmentManager().performFragmentTransaction(externalProductFragment, "ExternalProductFragment");
    }

    @Override
    public void showProductFragment(ProductFragment productFragment) {
        getEosFragmentManager().performFragmentTransaction(productFragment, "ProductFragment");
    }

    @Override
    public void showReceiptFragment(ReceiptFragment receiptFragment) {
        getEosFragmentManager().performFragmentTransaction(receiptFragment, "ReceiptFragment");
    }

    private void openTrip(long tripDatabaseId) {
        Bundle args = new Bundle();
        // TripFragment reads the trip's database id under this key.
        args.putLong("TRIP_DATABASE_ID_KEY", tripDatabaseId);
        TripFragment fragment = new TripFragment();
        fragment.setArguments(args);
        getEosFragmentManager().performFragmentTransaction(fragment, "TRIP_FRAGMENT_TAG");
    }

    /**
     * An inner class, so it can bind tiles with this fragment's context and callbacks.
     */
    private final class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<BaseModel> mItems = new ArrayList<>();

        /**
         * Copies the given list, so later changes to the caller's list do not alter the rows, then
         * redraws every row.
         */
        void setItems(List<BaseModel> items) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            EosUiTicket tile = new EosUiTicket(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A single view type: every row is an EosUiTicket tile, filled in when it is bound.
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EosUiTicket tile = (EosUiTicket) holder.itemView;
            BaseModel item = mItems.get(position);
            // The same tracking string is passed for trip and ticket tiles.
            String tracking = getString(R.string.eos_ms_tickeos_tracking_ticket_list_listitem_purchase_dialog);
            // Every item that is not a Trip must be a BaseTicketMeta; anything else fails the
            // cast.
            if (item instanceof Trip) {
                // Tapping a trip tile opens its TripFragment through openTrip.
                TripRowHelper.updateViewHolder(requireContext(), tile, (Trip) item, tracking, TicketListFragment.this::openTrip);
            } else {
                // This fragment serves as both the claim callback and the view holder callback of
                // the ticket tile.
                TicketRowHelper.updateViewHolder(requireContext(), tile, (BaseTicketMeta) item, tracking,
                        TicketListFragment.this, TicketListFragment.this);
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
