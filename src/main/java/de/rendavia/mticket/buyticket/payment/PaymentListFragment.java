/*
 * Lists payment methods in a RecyclerView built in code and reacts to a tap on a row. Dependencies
 * are injected in onAttach, and onCreate then builds the view model and tells it the mode kept in
 * the arguments. onCreateView links the view model's payment list to the adapter. It reloads that
 * list after each payment result and shows each error in a dialog. In a purchase a tap writes the
 * payment into the shared cart context and moves on; standalone, a tap opens either the
 * stored-method dialog or PaymentParameterFragment.
 */
package de.rendavia.mticket.buyticket.payment;

import android.content.Context;
import android.content.DialogInterface;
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

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.common.ListDialogUtils;
import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The payment methods: within a purchase the ones the cart's price answer offers, where choosing
 * one sets the cart's payment and goes on to the summary; standalone (from the options) the
 * customer's stored ones.
 */
public class PaymentListFragment extends BaseCartFragment {

    /**
     * The key is prefixed with the class name, so it cannot clash with keys that other classes put
     * into the same arguments bundle.
     */
    private static final String ARG_STANDALONE = PaymentListFragment.class.getName() + ".STANDALONE";

    /**
     * Filled by the inject call in onAttach (see PaymentListFragment_MembersInjector). It is null
     * before that, and onCreate relies on onAttach having run first.
     */
    public MobileShopViewModelFactory viewModelFactoryProvider;

    /**
     * Read only in the purchase branch of the row click, where the chosen payment is written into
     * the cart context.
     */
    public CartContextStorage cartContextStorage;

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so PaymentParameterFragment,
     * which does the same, works with a separate instance.
     */
    private PaymentViewModel mViewModel;

    /**
     * The framework recreates the fragment through this constructor; the mode then comes back from
     * the restored arguments.
     */
    public PaymentListFragment() {
    }

    /**
     * @param standalone true when opened outside a purchase
     */
    public PaymentListFragment(boolean standalone) {
        // The flag lives in the arguments rather than in a field, so it survives recreation
        // through the no-argument constructor.
        initArguments().putBoolean(ARG_STANDALONE, standalone);
    }

    /**
     * Missing arguments or a missing key give false, so a fragment built with the no-argument
     * constructor and nothing else runs in purchase mode.
     */
    private boolean isStandalone() {
        return getArguments() != null && getArguments().getBoolean(ARG_STANDALONE, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before anything else, so both public fields are set before onCreate reads
        // viewModelFactoryProvider.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(PaymentViewModel.class);
        // This runs on every onCreate, including after recreation, so the view model's mode is
        // taken from the arguments each time.
        mViewModel.setStandalone(isStandalone());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The mode is read again from the arguments at tap time. The lambda returns Unit.INSTANCE
        // because the adapter takes a Kotlin function that returns Unit.
        final AvailablePaymentListAdapter adapter = new AvailablePaymentListAdapter(payment -> {
            if (!isStandalone()) {
                cartContextStorage.getCartContext().setPayment(payment);
                showSummaryFragment();
            } else if (payment.isStored()) {
                showStoredPaymentOptions(payment);
            } else {
                startFragment(new PaymentParameterFragment(payment), "PaymentParameterFragment");
            }
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter);
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed and
        // starts again with a new view.
        FlowLiveDataConversions.asLiveData(mViewModel.getPaymentList()).observe(getViewLifecycleOwner(), adapter::submitList);
        // a removed method or a new default shows once the list is loaded again
        FlowLiveDataConversions.asLiveData(mViewModel.getPaymentResult()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(done -> {
                    // The content of the result is not read here; any result only triggers a fresh
                    // load of the list.
                    mViewModel.loadPaymentList();
                    return Unit.INSTANCE;
                }));
        FlowLiveDataConversions.asLiveData(mViewModel.getError()).observe(getViewLifecycleOwner(), error ->
                error.handleIfNotHandled(cause -> {
                    // The dialog is built from the error's cause itself, unlike
                    // PaymentParameterFragment, which shows a fixed message.
                    CustomErrorDialog.build(requireContext(), cause).show();
                    return Unit.INSTANCE;
                }));
        return list;
    }

    /** A stored method (standalone): make it the default or remove it, as far as the server allows. */
    private void showStoredPaymentOptions(Payment payment) {
        // Items can stay empty when the method can neither be made the default nor be deleted;
        // newMaybeList then gets an empty list.
        final ArrayList<ListDialogUtils.DialogItem> items = new ArrayList<>();
        // The default entry is left out when the method already is the customer's default, even if
        // the server would allow setting it.
        if (payment.isDefaultSettable() && !payment.isCustomerDefault()) {
            items.add(new ListDialogUtils.DialogItem(getText(R.string.eos_ms_payment_set_default)) {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Its outcome comes back through getPaymentResult, whose observer in
                    // onCreateView reloads the list.
                    mViewModel.setDefaultPayment(payment);
                }
            });
        }
        if (payment.isDeleteable()) {
            items.add(new ListDialogUtils.DialogItem(getText(R.string.eos_ms_dialog_delete)) {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Like setting the default, removal reports back through getPaymentResult,
                    // which reloads the list.
                    mViewModel.removePayment(payment);
                }
            });
        }
        // The dialog is titled with the payment's name; the cancel button has no listener of its
        // own.
        ListDialogUtils.newMaybeList(getContext(), items)
                .setNegativeButton(R.string.eos_ms_dialog_cancel, null)
                .setTitle(payment.getName())
                .show();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_payment);
        // a method is chosen, added or changed by its row
        getNavigationController().hideButton();
    }
}
