/*
 * Shows the shop's cart as priced by SummaryViewModel and sends the purchase. Each view creation
 * prices the cart again through refreshCart. The answer arrives through the view model's cart flow
 * into showCart, and its events into onEvent. The buy button reads the stored cart context
 * directly. Without a payment it opens PaymentListFragment. With one, it builds a BuyRequestBody,
 * then either starts the payment's initialisation or buys. getBuyRequestBody expects a payment to
 * be set, which onBuyClicked checks first.
 */
package de.rendavia.mticket.buyticket.summary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.rendavia.mticket.BaseMessageFragment;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment;
import de.rendavia.mticket.buyticket.payment.PaymentUtil;
import de.rendavia.mticket.common.FormatUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.fragment.context.CartContextStorage;
import de.rendavia.mticket.model.buy.BuyRequestBody;
import de.rendavia.mticket.model.cartprice.CartPriceResponse;
import de.rendavia.mticket.model.manifest.Message;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.modelutils.CustomerConsentHelper;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * The summary of the shop's cart: its priced products and total, the chosen payment and the buy
 * button. Without a payment the button opens the payment list; with one it buys the cart.
 */
public class SummaryFragment extends BaseMessageFragment {

    private static final String TAG = "SummaryFragment";

    /**
     * Decides in showCart between the logged-in and the unregistered button texts.
     */
    public MobileShopSession mobileShopSession;

    /**
     * Builds SummaryViewModel in onCreate.
     */
    public MobileShopViewModelFactory viewModelFactoryProvider;

    /**
     * Read when buy is clicked, so the purchase uses the context as stored at that moment rather
     * than the last value shown.
     */
    public CartContextStorage cartContextStorage;

    private SummaryViewModel mViewModel;
    private TextView mCartText;
    private Button mBuyButton;

    @Override
    public void onAttach(@NonNull Context context) {
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory is shared; the view model is scoped to this fragment.
        mViewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(SummaryViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mCartText = new TextView(requireContext());
        mBuyButton = new Button(requireContext());
        mBuyButton.setOnClickListener(v -> onBuyClicked());
        root.addView(mCartText);
        root.addView(mBuyButton);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cart flow starts with the stored context, so the last known price is shown before
        // the new request answers.
        FlowLiveDataConversions.asLiveData(mViewModel.getCartContext()).observe(getViewLifecycleOwner(), this::showCart);
        FlowLiveDataConversions.asLiveData(mViewModel.getEvents()).observe(getViewLifecycleOwner(), this::onEvent);
        // Runs on every view creation, so coming back to the summary always asks for a new price.
        refreshCart();
    }

    @Override
    public String getInlineMessageType() {
        // Selects the cart's inline messages for the base class.
        return Message.MESSAGES_TYPE_INLINE_CART;
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_confirm);
    }

    /** Prices the cart again, e.g. after products were taken out of it. */
    public void refreshCart() {
        // Public so other screens can ask for a new price. The result comes back through the cart
        // flow observed in onViewCreated.
        mViewModel.refreshCart();
    }

    /**
     * Without a price answer or cart, the text is empty and the button shows the plain buy text.
     * With a cart, the text is the product count and the formatted total, for example two products
     * as "2 × " followed by the total in the cart's currency. The button text then depends on
     * whether a payment is chosen and whether the session is logged in.
     */
    private void showCart(CartContext cartContext) {
        final CartPriceResponse response = cartContext.getCartPriceResponse();
        final BuyButtonParameters parameters = new BuyButtonParameters();
        if (response == null || response.getCart() == null) {
            mCartText.setText("");
            parameters.setButtonText(getString(R.string.eos_ms_button_buy_without_price));
        } else {
            mCartText.setText(response.getCart().getProducts().size() + " × "
                    + FormatUtils.formatPrice(response.getCart().getTotalPrice(), response.getCart().getCurrency()));
            if (cartContext.getPayment() == null) {
                parameters.setButtonText(getString(R.string.eos_ms_button_buy_without_price));
            } else if (mobileShopSession.isRegisteredAndAuthenticated()) {
                // The logged-in text is built from the cart's total price.
                parameters.invokeLoggedIn(requireActivity(), response.getCart().getTotalPrice(), false);
            } else {
                // The guest text is built from the chosen payment and the cart context.
                parameters.invokeUnregistered(cartContext.getPayment(), requireActivity(), getCartContextProvider(), cartContext);
            }
        }
        mBuyButton.setText(parameters.getButtonText());
    }

    private void onEvent(SummaryEvent event) {
        // Other event kinds, such as a changed ticket count, show nothing here.
        if (event instanceof SummaryEvent.ThrowableEvent) {
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
        } else if (event instanceof SummaryEvent.TicketsErrorEvent) {
            // Shows the server's joined error messages as they are.
            CustomErrorDialog.build(requireContext(), ((SummaryEvent.TicketsErrorEvent) event).getErrorMessage()).show();
        }
    }

    private void onBuyClicked() {
        final CartContext cartContext = cartContextStorage.getCartContext();
        // With no payment chosen, the button only leads to the payment list and nothing is bought.
        if (cartContext.getPayment() == null) {
            startFragment(new PaymentListFragment(), "PaymentListFragment");
            return;
        }
        final BuyRequestBody body = getBuyRequestBody(cartContext);
        // Some payments must be initialised first. In that case buy is not called here.
        if (isPaymentInitRequired(cartContext, body)) {
            initPayment(getCartContextProvider());
            return;
        }
        buy(body, false);
    }

    /**
     * Called only with a payment set. The transaction key and total price are null when no price
     * answer exists yet. The payment's hidden fields go into their own map. Consent is accepted
     * against the summary's layout blocks, or against an empty list when there is no summary.
     */
    private BuyRequestBody getBuyRequestBody(CartContext cartContext) {
        final BuyRequestBody body = new BuyRequestBody();
        body.fillWithCart(cartContext.getCartPriceRequestBody().getCart());
        final CartPriceResponse response = cartContext.getCartPriceResponse();
        body.setTransactionKey(response != null ? response.getTransactionKey() : null);
        body.setTotalPrice(response != null && response.getCart() != null ? response.getCart().getTotalPrice() : null);
        body.setPaymentStringValue("id", cartContext.getPayment().getId());
        final Map<String, String> paymentFields = new HashMap<>(2);
        PaymentUtil.fillHiddenFields(requireActivity(), cartContext.getPayment(), paymentFields);
        body.setPaymentFields(paymentFields);
        final List<BaseLayoutBlock> summaryBlocks = response != null && response.getCart() != null && response.getCart().getSummary() != null
                ? response.getCart().getSummary().getLayoutBlocks() : null;
        CustomerConsentHelper.acceptCustomerConsent(body, summaryBlocks != null ? summaryBlocks : java.util.Collections.emptyList(), false);
        return body;
    }
}
