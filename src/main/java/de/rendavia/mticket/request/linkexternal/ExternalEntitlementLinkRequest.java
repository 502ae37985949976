package de.rendavia.mticket.request.linkexternal;

import android.content.Context;

import com.google.gson.JsonObject;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * Links the external entitlement that the filled-in fields name to the customer's account; the
 * result is the response body.
 */
public class ExternalEntitlementLinkRequest extends TickeosRequest<String> {

    private static final String TAG = "ExternalEntitlementLinkRequest";

    public ExternalEntitlementLinkRequest(final Context context, final JsonObject fields) {
        super(context, BackendManager.getActiveBackend().getExternalEntitlementLinkUrl(), fields.toString());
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
    public String createResponseObject(final BaseHttpResponse response) {
        return response.getBody();
    }
}
