/*
 * Builds the POST request that sends a cart to the active backend's cart-price URL and parses the
 * reply into a CartPriceResponse. getInstance prepares the body first, raising the auth level when
 * a voucher needs login and removing forgotten products. Only then does it call the constructor,
 * which serializes the body to JSON at that moment. The chosen auth constant later decides, in
 * isAuthenticationRequired and addAuthenticationHeader, whether and how session credentials are
 * attached.
 */
package de.rendavia.mticket.request.cartprice;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.ServiceUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.model.cartprice.CartPriceRequestBody;
import de.rendavia.mticket.model.cartprice.CartPriceResponse;
import de.rendavia.mticket.model.cartprice.Voucher;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.MobileShopSession;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.List;

/**
 * The CartPriceRequest is responsible for getting the validation response
 * from the backend.
 */
public class CartPriceRequest extends TickeosRequest<CartPriceResponse> {

    private static final String TAG = "CartPriceRequest";
    /**
     * Auth levels passed to getInstance. AUTH_NONE and any value outside this set fall to the
     * session-driven default branch of isAuthenticationRequired.
     */
    public static final int AUTH_NONE = -1;
    public static final int AUTH_OPTIONAL = 0;
    public static final int AUTH_REQUIRED = 1;
    public static final int AUTH_ANON = 2;
    public static final int AUTH_LOGIN = 3;
    public static final int AUTH_TCONNECT = 4;
    /**
     * Kept after serialization so addAuthenticationHeader can check the cart's anonymous
     * confirmation.
     */
    private final CartPriceRequestBody mRequestBody;
    private int mAuthType;

    public static CartPriceRequest getInstance(final Context context, final CartPriceRequestBody requestBody, final int authType) {
        final int actualAuthType = checkVoucherAuthStatus(requestBody, authType);
        // Must run before the constructor, because the body is turned into JSON there and later
        // changes to it would not be sent.
        final CartPriceRequestBody checkedRequestBody = checkProductTimeInCart(context, requestBody);
        return new CartPriceRequest(context, checkedRequestBody, actualAuthType);
    }

    private CartPriceRequest(final Context context, final CartPriceRequestBody requestBody, final int authType) {
        super(context, BackendManager.getActiveBackend().getCartPriceUrl(),
                GsonUtils.getGson().toJson(requestBody));
        mAuthType = authType;
        mRequestBody = requestBody;
    }

    private static int checkVoucherAuthStatus(final CartPriceRequestBody requestBody, final int authType) {
        int newAuthType = authType;
        // Only AUTH_NONE is raised, to AUTH_REQUIRED, and only if some voucher requires login. Any
        // other level is kept, and the loop stops at the first such voucher.
        if (requestBody.getCart().hasVoucher()) {
            final List<Voucher> vouchers = requestBody.getCart().getVouchers();
            for (final Voucher voucher : vouchers) {
                if (voucher.getRequiresLogin()) {
                    if (authType == AUTH_NONE) {
                        newAuthType = AUTH_REQUIRED;
                    }
                    break;
                }
            }
        }
        return newAuthType;
    }

    private static CartPriceRequestBody checkProductTimeInCart(Context context, final CartPriceRequestBody requestBody) {
        // Mutates and returns the same body object passed in.
        requestBody.checkAndRemoveForgottenProducts(context);
        return requestBody;
    }

    @Override
    public boolean isAuthenticationRequired() {
        final MobileShopSession mobileShopSession = MainComponentLocator.getMainComponent(getContext()).getSession();
        switch (mAuthType) {
            case AUTH_ANON:
            case AUTH_LOGIN:
            case AUTH_REQUIRED:
            case AUTH_TCONNECT:
                return true;
            // For anonymous sessions, authentication is required unless the anonymous type is
            // "active_ask". Otherwise it follows whether the session is authenticated.
            case AUTH_OPTIONAL:
                if (mobileShopSession.getAuthType() == MobileShopAuthType.ANONYMOUS) {
                    return !"active_ask".equals(ServiceUtils.getAnonymousType(getContext()));
                } else {
                    return mobileShopSession.isAuthenticated();
                }
            default:
                return mobileShopSession.isDynamicContentRequired();
        }
    }

    @Override
    public void addAuthenticationHeader() throws AuthRequiredException {
        // AUTH_ANON always sends the anonymous header and skips the confirmation check below.
        if (mAuthType == AUTH_ANON) {
            addAnonymousHeader();
        } else {
            final MobileShopSession mobileShopSession = MainComponentLocator.getMainComponent(getContext()).getSession();
            // An anonymous session under "active_ask" must have the cart confirmed as anonymous.
            // If it is not, AuthRequiredException stops the request before any header is set.
            if (mobileShopSession.getAuthType() == MobileShopAuthType.ANONYMOUS
                    && "active_ask".equals(ServiceUtils.getAnonymousType(getContext()))
                    && !this.mRequestBody.getCart().isAnonymousConfirmed()) {
                throw new AuthRequiredException("Anonymous confirmation required");
            } else {
                // adds the default header depending on session status
                super.addAuthenticationHeader();
            }
        }
    }

    @Override
    public void setRequestMethod(final HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // A rejected method is only logged, leaving the connection's previous method in place.
            LogCat.e(TAG, e.getMessage());
        }
    }

    /**
     * Create response object from response json
     *
     * @param baseHttpResponse response object from backend
     * @return response object from body
     */
    @Override
    public CartPriceResponse createResponseObject(final BaseHttpResponse baseHttpResponse) {
        // The shared Gson instance maps the body onto CartPriceResponse, and a null or empty body
        // gives null.
        return GsonUtils.getGson().fromJson(baseHttpResponse.getBody(), CartPriceResponse.class);
    }

}
