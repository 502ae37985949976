/*
 * Requests the storable product list and category tree from the active backend by POST and parses
 * the body with the shared Gson into a ProductEndpointResponse. Authentication is required only
 * for a backend with the major-customer feature and a registered, authenticated session that needs
 * dynamic content, the same rule ManifestRequest applies.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopSession;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class ProductStorableRequest extends TickeosRequest<ProductEndpointResponse> {

    private static final String TAG = "ProductStorableRequest";

    public ProductStorableRequest(Context context) {
        // Built from the context alone: the URL comes from the backend active at construction, and
        // no JSON body is passed.
        super(context, BackendManager.getActiveBackend().getProductStorableUrl());
    }

    @Override
    public boolean isAuthenticationRequired() {
        MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();

        // Session state is read on each call, so a login or logout between construction and
        // sending changes the result.
        return BackendManager.getActiveBackend().hasFeatureMajorCustomer()
                && session.isCurrentAuthTypeRegistered()
                && session.isAuthenticated()
                && session.isDynamicContentRequired();
    }

    @Override
    public void setRequestMethod(HttpURLConnection con) {
        try {
            con.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // Only logged; the method is left unchanged when POST is rejected.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public ProductEndpointResponse createResponseObject(BaseHttpResponse urlResponse) {
        // A key missing from the body leaves the matching list null in the result.
        return GsonUtils.getGson().fromJson(urlResponse.getBody(), ProductEndpointResponse.class);
    }
}
