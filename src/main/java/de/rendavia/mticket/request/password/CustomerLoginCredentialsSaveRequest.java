/*
 * Sends a customer's login credentials as a JSON body by POST to the active backend's save
 * endpoint and parses the reply into a CustomerLoginCredentialsSaveResponse, filling the
 * TickeosRequest overrides for authentication, method and parsing.
 */
package de.rendavia.mticket.request.password;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.password.CustomerLoginCredentialsSaveResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class CustomerLoginCredentialsSaveRequest extends TickeosRequest<CustomerLoginCredentialsSaveResponse> {

    private static final String TAG = "CustomerLoginCredentialsSaveRequest";

    public CustomerLoginCredentialsSaveRequest(Context context, JsonObject credentials) {
        // The URL comes from whichever backend is active at construction, and the credentials are
        // turned into a string here, so later edits to the JsonObject do not reach the request.
        super(context, BackendManager.getActiveBackend().getCustomerLoginCredentialsSaveUrl(), credentials.toString());
    }

    @Override
    public boolean isAuthenticationRequired() {
        // This endpoint always reports that authentication is required.
        return true;
    }

    @Override
    public void setRequestMethod(HttpURLConnection con) {
        try {
            con.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // A ProtocolException is only logged, not rethrown, so the connection keeps its
            // previous method (GET by default for HttpURLConnection).
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public CustomerLoginCredentialsSaveResponse createResponseObject(BaseHttpResponse urlResponse) {
        // Gson maps the raw body onto the response type; an empty body yields null.
        return GsonUtils.getGson().fromJson(urlResponse.getBody(), CustomerLoginCredentialsSaveResponse.class);
    }
}
