package de.rendavia.mticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.login.LoginFinishedListener;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.login.LoginType;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.googlepay.GooglePayAccessor;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.buy.BuyRequestBody;
import de.rendavia.mticket.model.buy.BuyResponse;
import de.rendavia.mticket.model.cartprice.CartPriceRequestBody;
import de.rendavia.mticket.model.payment.Payment;
import de.rendavia.mticket.model.payment.app.InitParametersGooglePay;
import de.rendavia.mticket.model.tconnect.TConnectServer;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.TicketStorageHelper;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestHandler;
import de.rendavia.mticket.request.RequestResultCallback;
import de.rendavia.mticket.request.buy.BuyRequest;
import de.rendavia.mticket.viewmodels.MobileShopViewModelSavedStateHandleFactory;
import de.tickeos.mobile.android.R;

/**
 * A shop screen of a purchase in progress: it reaches the shop's cart, starts an app payment
 * (Google Pay) and buys once it is done, asks for the purchase confirmation and shows the bought
 * tickets.
 */
public abstract class BaseCartFragment extends BaseFragment implements TConnectServerLoadedCallback {

    private static final String TAG = "BaseCartFragment";

    /** Request code of the Google Pay activity. */
    public static final int REQUEST_GOOGLE_PAY = 29;

    private static final String EXTRA_BUY_REQUEST_BODY = "de.rendavia.mticket.BaseCartFragment.BUY_REQUEST_BODY";

    public MobileShopViewModelSavedStateHandleFactory.Factory viewModelFactoryProvider;

    /** The shop's one cart, which all screens of a purchase share. */
    public CartContext getGlobalCartContext() {
        return MainComponentLocator.getMainComponent(requireContext()).getCartContextStorage().getCartContext();
    }

    public CartPriceRequestBody getCartPriceRequestBody() {
        return getGlobalCartContext().getCartPriceRequestBody();
    }

    /** The cart the screen buys: the shop's cart unless the screen keeps one of its own. */
    public CartContextProvider getCartContextProvider() {
        return this::getGlobalCartContext;
    }

    /** Called before a request of the screen runs. */
    public void onPreRequest() {
    }

    /** Called after a request of the screen has finished, whatever its result. */
    public void onPostRequest() {
    }

    /** Opens the summary of the cart, or goes back to it when it opened this screen. */
    public void showSummaryFragment() {
        if (getTargetFragment() instanceof SummaryFragment) {
            getEosFragmentManager().popBackStack();
        } else {
            startFragment(new SummaryFragment(), "SummaryFragment");
        }
    }

    /** True when the chosen payment needs a payment app (its start parameters) before the buy. */
    public boolean isPaymentInitRequired(CartContext cartContext, BuyRequestBody buyRequestBody) {
        final Payment payment = cartContext.getPayment();
        return payment != null && payment.getInitParameters() != null && !buyRequestBody.getPayment().has("app_data");
    }

    /** Starts the payment app of the cart's payment; its result comes back to onActivityResult. */
    public void initPayment(CartContextProvider cartContextProvider) {
        final CartContext cartContext = cartContextProvider.getCartContext();
        final Payment payment = cartContext.getPayment();
        if (payment != null && payment.getInitParameters() instanceof InitParametersGooglePay
                && cartContext.getCartPriceResponse() != null) {
            GooglePayAccessor.getInstance().startPayment(requireActivity(), (InitParametersGooglePay) payment.getInitParameters(),
                    REQUEST_GOOGLE_PAY, cartContext.getCartPriceResponse().getCart().getTotalPrice());
        } else {
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_tickeos_msg_missing_payments).show();
        }
    }

    /** Puts the buy request into the extras that travel with a payment app's result. */
    public void putBuyData(BuyRequestBody buyRequestBody, Bundle extras) {
        extras.putString(EXTRA_BUY_REQUEST_BODY, GsonUtils.getGson().toJson(buyRequestBody));
    }

    /**
     * The customer confirms the purchase by logging in again; the confirmation is told when that
     * is done.
     */
    public void showPurchaseConfirmation(LoginFinishedListener confirmation) {
        final Bundle bundle = new Bundle();
        bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.PURCHASE_CONFIRMATION.name());
        getEosFragmentManager().getFragmentManager().setFragmentResult(LoginType.LOGIN_TYPE_REQUEST_KEY, bundle);
        final LoginFragment fragment = new LoginFragment();
        fragment.setLoginCallback(confirmation);
        startFragment(fragment, "LoginFragment");
    }

    /**
     * After a buy: tells the library's purchase listeners, empties the shop's cart unless it was
     * a quick buy of a cart of its own, and shows the valid tickets.
     */
    public void handleProductBuyInfo(BuyRequestBody buyRequestBody, BuyResponse buyResponse, boolean quickBuy) {
        LogCat.d(TAG, "bought order " + buyResponse.getOrderNumber());
        // the bought tickets go onto the device (their purchase ids and customer codes), the sync fetches their templates
        final List<BaseTicketMeta> tickets = new ArrayList<>();
        for (JsonObject ticket : buyResponse.getTickets()) {
            tickets.add(GsonUtils.getGson().fromJson(ticket, BaseTicketMeta.class));
        }
        TicketStorageHelper.storeTickets(requireContext(), tickets);
        TickeosLibraryInternal.syncTickets(requireContext(), true, true, true);
        TickeosLibraryInternal.notifyListenerPurchaseFinished(true, false);
        if (!quickBuy) {
            getGlobalCartContext().clearData();
        }
        final Bundle args = new Bundle();
        args.putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", TicketListTabId.VALID.toInt());
        getEosFragmentManager().showFragment(new TicketListPagerFragment(), args, true, "TicketListPagerFragment");
    }

    /** The connect servers to log in with: the login screen offers them. */
    @Override
    public void onTConnectServerLoaded(@NonNull List<TConnectServer> servers) {
        if (servers.isEmpty()) {
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
            return;
        }
        final LoginFragment fragment = new LoginFragment();
        if (this instanceof LoginFinishedListener) {
            fragment.setLoginCallback((LoginFinishedListener) this);
        }
        startFragment(fragment, "LoginFragment");
    }

    /**
     * The Google Pay result: with the payment app's data the buy request that the screen put into
     * the extras is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GOOGLE_PAY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final Bundle extras = data.getBundleExtra(EXTRA_EXTRAS);
        if (!GooglePayAccessor.getInstance().handleAppResult(resultCode, data) || extras == null
                || extras.getString(EXTRA_BUY_REQUEST_BODY) == null) {
            return;
        }
        final BuyRequestBody body = GsonUtils.getGson().fromJson(extras.getString(EXTRA_BUY_REQUEST_BODY), BuyRequestBody.class);
        body.setPaymentStringValue("app_data", String.valueOf(GooglePayAccessor.getInstance().getGooglePayPaymentData()));
        buy(body, true);
    }

    protected void buy(BuyRequestBody body, boolean quickBuy) {
        onPreRequest();
        new RequestHandler<BuyResponse>(new RequestResultCallback<BuyResponse>() {
            @Override
            public void onSuccess(BuyResponse result) {
                onPostRequest();
                if (getContext() != null) {
                    handleProductBuyInfo(body, result, quickBuy);
                }
            }

            @Override
            public void onError(HttpResponseStatus status) {
                onPostRequest();
                if (getContext() != null) {
                    CustomErrorDialog.build(requireContext(), status).show();
                }
            }
        }) {
        }.executeWithName(new BuyRequest(requireContext(), body), TAG);
    }
}
