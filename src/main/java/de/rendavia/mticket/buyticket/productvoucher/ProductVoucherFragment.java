/*
 * Lets the user enter a voucher code and redeem it. The redeem button sends the typed text to
 * ProductVoucherViewModel. The screen watches two flows of that view model. Errors open a dialog,
 * and a redeemed voucher goes to onVoucherRedeemed. There, a target fragment gets the code back, a
 * single product opens through ProductClickedHandler, and any other count of products goes into
 * the cart before the summary opens. The views are only reachable after onCreateView and onCreate,
 * because both onRedeemClick and onViewCreated use mViewModel and mCodeInput.
 */
package de.rendavia.mticket.buyticket.productvoucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.buyticket.product.ProductClickedHandler;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;
import de.tickeos.mobile.android.R;

import app.core.ClickDispatcher3;

/**
 * Redeems a voucher code. A voucher for one product opens that product; otherwise its products go
 * into the cart, whose summary shows them. When a screen opened it for a result, that screen gets the code back.
 */
public class ProductVoucherFragment extends BaseCartFragment {

    /** The voucher code in the result intent. */
    public static final String EXTRA_VOUCHER_CODE = "de.rendavia.mticket.buyticket.productvoucher.VOUCHER_CODE";

    public MobileShopSession mobileShopSession;

    public SharedPrefsWrapper sharedPrefsWrapper;

    /**
     * Created in onCreate. It is kept by ViewModelProvider for this fragment, so a redeem still
     * running survives a recreated view.
     */
    private ProductVoucherViewModel mViewModel;
    /**
     * Replaced on each onCreateView, so onRedeemClick always reads the input of the view currently
     * shown.
     */
    private EditText mCodeInput;

    /** The redeem button's click. */
    public static void onRedeemClick(ProductVoucherFragment fragment, View view) {
        // The text is read at the moment of the click and sent untrimmed, because the view model
        // trims it itself and rejects an empty result.
        fragment.mViewModel.redeemVoucher(fragment.mCodeInput.getText().toString());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the injected fields are set before anything the
        // base class does on attach.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory gets this fragment and its arguments. The same ProductVoucherViewModel comes
        // back for this fragment until it is finally destroyed.
        mViewModel = new ViewModelProvider(this, viewModelFactoryProvider.create(this, getArguments())).get(ProductVoucherViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is built in code: a code field above a button labelled with the continue
        // text.
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mCodeInput = new EditText(requireContext());
        final Button redeem = new Button(requireContext());
        redeem.setText(R.string.eos_ms_button_continue);
        // The button's click goes to a ClickDispatcher3 built with this fragment and the index 0.
        redeem.setOnClickListener(new ClickDispatcher3(this, 0));
        root.addView(mCodeInput);
        root.addView(redeem);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // StateFlow hands its latest value to each new observer, such as a recreated view. That
        // value only reaches a dialog through handleIfNotHandled.
        FlowLiveDataConversions.asLiveData(mViewModel.getError()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(cause -> {
                    // A refusal whose server error carries no message also has a null message, so
                    // it shows the field-required text just like an empty code.
                    if (cause instanceof ProductVoucherViewModel.VoucherRefusedException) {
                        // the server's reason, or the missing code
                        CustomErrorDialog.build(requireContext(), cause.getMessage() != null ? cause.getMessage()
                                : getString(R.string.eos_ms_field_required)).show();
                        return kotlin.Unit.INSTANCE;
                    }
                    // Any other cause ends here with a generic dialog: a failed pricing request,
                    // the login-required check or a failed product lookup.
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    return kotlin.Unit.INSTANCE;
                }));
        // Only a successful redeem reaches this observer. Errors come through the other flow.
        FlowLiveDataConversions.asLiveData(mViewModel.getVoucher()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(redeemed -> {
                    onVoucherRedeemed(redeemed);
                    return kotlin.Unit.INSTANCE;
                }));
    }

    /**
     * The target fragment is checked first. A screen that asked for a result therefore gets only
     * the code, however many products the voucher grants.
     */
    private void onVoucherRedeemed(ProductVoucherViewModel.RedeemedVoucher redeemed) {
        final Fragment target = getTargetFragment();
        if (target != null) {
            final Intent data = new Intent();
            data.putExtra(EXTRA_VOUCHER_CODE, redeemed.getVoucher().getCode());
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
            getEosFragmentManager().popBackStack();
        } else if (redeemed.getProducts().size() == 1) {
            // Exactly one product opens that product, with the other arguments passed as null. The
            // voucher's product is not added to the cart here.
            ProductClickedHandler.onProductClicked(redeemed.getProducts().get(0), null, null, mActivity, null);
        } else {
            // Zero products also lands here: addToCart then adds nothing, and the summary opens
            // with the cart as it was. With three products, three new entries are added before the
            // summary prices them.
            mViewModel.addToCart(redeemed.getProducts());
            showSummaryFragment();
        }
    }

    @Override
    public void setupNavigation() {
        // The headline used is the product headline.
        getNavigationController().setHeadline(R.string.eos_ms_headline_product);
    }
}
