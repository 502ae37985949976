/*
 * Sends an authenticated POST without request data to the active backend's customer credit URL.
 * The answer body is mapped onto CustomerCreditResponse with the shared Gson.
 */
package de.rendavia.mticket.request.customer;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.customer.CustomerCreditResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.CustomerPostRequest;

/**
 * The logged-in customer's credits, as layout blocks to show.
 */
public class CustomerCreditRequest extends CustomerPostRequest<CustomerCreditResponse> {

    public CustomerCreditRequest(final Context context) {
        // The URL comes from whichever backend is active when the request is built.
        super(context, BackendManager.getActiveBackend().getCustomerCreditUrl());
    }

    @Override
    public CustomerCreditResponse createResponseObject(final BaseHttpResponse response) {
        return GsonUtils.getGson().fromJson(response.getBody(), CustomerCreditResponse.class);
    }
}
