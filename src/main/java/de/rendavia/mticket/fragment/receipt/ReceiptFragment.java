/*
 * Requests receipts and lists the server's answer. The optional purchase id lives in the
 * fragment's arguments. When it is set, the matching ticket is watched from the ticket repository
 * and kept in mTicket. The button calls requestReceipt, which passes the trimmed e-mail and the
 * ticket to the ReceiptViewModel. The view model's receipt, loading and error flows drive the
 * list, the button state and the error dialog.
 */
package de.rendavia.mticket.fragment.receipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import de.rendavia.mobileservice.receipt.dto.ReceiptDto;
import de.rendavia.mobileservice.receipt.dto.ReceiptResponseDto;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;
import eos.uptrade.ui_components.EosUiTextInput;

/**
 * The receipt of a purchase (ReceiptViewModel); without a purchase id, the receipts of the customer.
 * The receipt goes to the e-mail address entered (the customer's, to begin with), or into the app
 * without one; the server's answer is listed.
 */
public class ReceiptFragment extends BaseFragment {
    /**
     * Both fields are package-private so that dependency injection can set them before onCreate.
     */
    MobileShopViewModelFactory viewModelFactoryProvider;
    MobileShopSession mobileShopSession;
    private ReceiptViewModel viewModel;
    private EosUiTextInput mEmailInput;
    private LinearLayout mReceiptList;
    @Nullable
    private BaseTicketMeta mTicket;

    /** The key TickeosIntentBuilder.requestReceipt puts the purchase id under. */
    private static final String ARG_PURCHASE_ID = "purchase_id";

    /**
     * The framework recreates the fragment with this constructor; the purchase id survives because
     * it sits in the arguments.
     */
    public ReceiptFragment() {
    }

    public ReceiptFragment(@Nullable String purchaseId) {
        // A null id is stored as null, and getPurchaseId then returns null, which means all
        // receipts.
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
        // Scoped to this fragment, so the loading state and last receipt survive a recreated view.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(ReceiptViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_receipt, container, false);
        mEmailInput = view.findViewById(R.id.tickeos_receipt_email_input);
        mReceiptList = view.findViewById(R.id.tickeos_receipt_list);
        // Pre-filled only on first creation, so an address restored from saved state is not
        // overwritten. It is also only filled for a registered and authenticated session.
        if (savedInstanceState == null && mobileShopSession.isRegisteredAndAuthenticated()) {
            mEmailInput.setText(mobileShopSession.getUsername());
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String purchaseId = getPurchaseId();
        if (purchaseId != null) {
            // the ticket's customer code goes with the request (tickets bought without an account)
            FlowLiveDataConversions.asLiveData(MainComponentLocator.getMainComponent(requireContext()).getTicketMetaRepository()
                    .getTicketByIdAsFlow(purchaseId)).observe(getViewLifecycleOwner(), ticket -> mTicket = ticket);
        }
        // Each new receipt response replaces the list.
        FlowLiveDataConversions.asLiveData(viewModel.getReceipt()).observe(getViewLifecycleOwner(), this::showReceipt);
        FlowLiveDataConversions.asLiveData(viewModel.getLoading()).observe(getViewLifecycleOwner(), loading -> {
            // The navigation controller is checked for null because loading may emit when there is
            // none.
            if (getNavigationController() != null) {
                // The button stays disabled while a request runs.
                getNavigationController().setButtonEnabled(!loading);
            }
        });
        FlowLiveDataConversions.asLiveData(viewModel.getError()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(cause -> {
                    // Any error shows the generic message; the cause is not displayed.
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    return kotlin.Unit.INSTANCE;
                }));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_receipt);
        getNavigationController().updateButton(getString(R.string.eos_ms_tickeos_btn_request_receipt), v -> requestReceipt());
        getNavigationController().show();
    }

    private void requestReceipt() {
        CharSequence email = mEmailInput.getText();
        BaseTicketMeta ticket = mTicket;
        // Used when the repository has not yet delivered the ticket, or has none. A bare ticket
        // with only the purchase id is built instead. Without a purchase id, and with no ticket,
        // null is passed.
        if (ticket == null && getPurchaseId() != null) {
            ticket = new BaseTicketMeta();
            ticket.setPurchaseId(getPurchaseId());
        }
        viewModel.executeReceiptRequest(email == null ? null : email.toString().trim(), ticket);
    }

    /** Lists the server's receipts: its message each, and a link where the receipt can be opened. */
    private void showReceipt(@Nullable ReceiptResponseDto response) {
        // Cleared first, so a null response leaves an empty list.
        mReceiptList.removeAllViews();
        if (response == null) {
            return;
        }
        for (ReceiptDto receipt : response.getReceipt()) {
            TextView text = new TextView(requireContext());
            // The padding is in raw pixels and spaces each receipt from the one above.
            text.setPadding(0, 24, 0, 0);
            text.setText(receipt.getMessage());
            mReceiptList.addView(text);
            // A receipt without a URL gets only its message and no link.
            if (receipt.getUrl() != null) {
                TextView link = new TextView(requireContext());
                link.setText(R.string.eos_ms_receipt_open);
                // The URL is opened by whichever app handles ACTION_VIEW for it.
                link.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(receipt.getUrl()))));
                mReceiptList.addView(link);
            }
        }
    }

    /** The purchase whose receipt this screen shows, or null for all receipts. */
    @Nullable
    public String getPurchaseId() {
        // Returns null when the fragment has no arguments or no id was given.
        return getArguments() == null ? null : getArguments().getString(ARG_PURCHASE_ID);
    }
}
