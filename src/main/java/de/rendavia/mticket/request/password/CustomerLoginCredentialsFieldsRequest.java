/*
 * Requests the login credential fields as an authenticated POST, with no request data, to the
 * active backend's URL. The answer is read into CustomerLoginCredentialsFieldsResponse with the
 * shared Gson.
 */
package de.rendavia.mticket.request.password;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.password.CustomerLoginCredentialsFieldsResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * Asks the shop server for the form of the logged-in customer's login credentials.
 */
public class CustomerLoginCredentialsFieldsRequest extends TickeosRequest<CustomerLoginCredentialsFieldsResponse> {

    private static final String TAG = "CustomerLoginCredentialsFieldsRequest";

    public CustomerLoginCredentialsFieldsRequest(Context context) {
        super(context, BackendManager.getActiveBackend().getCustomerLoginCredentialsFieldsUrl());
    }

    @Override
    public boolean isAuthenticationRequired() {
        // true, because the form belongs to the logged-in customer, so the request must carry
        // authentication.
        return true;
    }

    @Override
    public void setRequestMethod(HttpURLConnection con) {
        try {
            con.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // This is only logged, and the connection keeps its prior method, which is GET by
            // default.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public CustomerLoginCredentialsFieldsResponse createResponseObject(BaseHttpResponse urlResponse) {
        // An empty body gives null, and malformed JSON throws.
        return GsonUtils.getGson().fromJson(urlResponse.getBody(), CustomerLoginCredentialsFieldsResponse.class);
    }
}
