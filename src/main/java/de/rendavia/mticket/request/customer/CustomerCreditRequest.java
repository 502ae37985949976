package de.rendavia.mticket.request.customer;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.customer.CustomerCreditResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * The logged-in customer's credits, as layout blocks to show.
 */
public class CustomerCreditRequest extends TickeosRequest<CustomerCreditResponse> {

    private static final String TAG = "CustomerCreditRequest";

    public CustomerCreditRequest(final Context context) {
        super(context, BackendManager.getActiveBackend().getCustomerCreditUrl());
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public void setRequestMethod(final HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public CustomerCreditResponse createResponseObject(final BaseHttpResponse response) {
        return GsonUtils.getGson().fromJson(response.getBody(), CustomerCreditResponse.class);
    }
}
