/*
 * Shows the credits of the ticket list's credit tab as rows built in code, rebuilt whenever the
 * view model's credit flow emits. The factory injected in onAttach makes the CreditListViewModel
 * in onCreate. onViewCreated turns the flow into LiveData tied to the view's lifecycle, so rows
 * are built only while the view exists, and each emission replaces all rows. A row's subtitle and
 * click depend on whether the credit's product is known and reachable from the category tree, and
 * the empty text shows only for an empty list.
 */
package de.rendavia.mticket.fragment.credit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.buyticket.product.CreditClickedHandler;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.fragment.ticketlist.PageFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.List;

import javax.inject.Inject;

/**
 * The customer's credits (ticket list's credit tab): name, remaining credit and description; a tap
 * buys the credited product again where the shop sells it.
 */
public class CreditListFragment extends PageFragment {

    @Inject
    public MobileShopViewModelFactory viewModelFactoryProvider;

    private CreditListViewModel viewModel;
    private LinearLayout mList;
    private TextView mEmptyText;

    /**
     * The tab id is set in the constructor, so it holds as well when the system recreates the
     * fragment through this no-argument constructor.
     */
    public CreditListFragment() {
        tabId = TicketListTabId.CREDIT;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes before super.onAttach, so the factory is set by the time onCreate hands
        // it to ViewModelProvider.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(CreditListViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_creditlist, container, false);
        mList = view.findViewById(R.id.tickeos_creditlist_list);
        mEmptyText = view.findViewById(R.id.tickeos_ticketlist_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlowLiveDataConversions.asLiveData(viewModel.getCreditList()).observe(getViewLifecycleOwner(), this::showCredits);
    }

    private void showCredits(List<CreditListElement> credits) {
        // Every emission rebuilds the list from scratch, so rows of credits that are gone do not
        // linger.
        mList.removeAllViews();
        for (CreditListElement element : credits) {
            EosUiListItem listItem = new EosUiListItem(requireContext(), null, R.attr.eosUiListItemIconLabelStyle);
            listItem.setHeadlineText(element.getCreditInfo().getName());
            listItem.setLabel(element.getCreditInfo().getCreditText());
            // Guarded because getLeftIconView may return null; the row then goes without an icon.
            if (listItem.getLeftIconView() != null) {
                listItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_credits);
            }
            if (element.isInCategoryTree()) {
                listItem.setSubtitleText(element.getCreditInfo().getDescription());
            } else {
                // For a credit outside the category tree, the hint tells whether its product can
                // be bought via the timetable. An unknown (null) product gets the plain
                // not-purchasable hint.
                listItem.setSubtitleText(getText(element.getProduct() != null && element.getProduct().isPurchasableViaTimetable()
                        ? R.string.eos_ms_tickeos_credit_notpurchasable_timetable_hint : R.string.eos_ms_tickeos_credit_notpurchasable_hint));
            }
            // Without a known product the row gets no click listener. With one, the handler
            // receives the category-tree flag and the product and decides what to open. The cast
            // needs the hosting activity to be a TickeosActivity.
            if (element.getProduct() != null) {
                listItem.setOnClickListener(v -> CreditClickedHandler.onCreditClicked(element.isInCategoryTree(), element.getProduct(), (TickeosActivity) getActivity()));
            }
            mList.addView(listItem);
        }
        mEmptyText.setVisibility(credits.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
