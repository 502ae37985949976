package de.rendavia.mticket.request.linkexternal;

import android.content.Context;

import com.google.gson.JsonObject;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.CustomerPostRequest;

/**
 * Links the external entitlement that the filled-in fields name to the customer's account; the
 * result is the response body.
 */
public class ExternalEntitlementLinkRequest extends CustomerPostRequest<String> {

    public ExternalEntitlementLinkRequest(final Context context, final JsonObject fields) {
        super(context, BackendManager.getActiveBackend().getExternalEntitlementLinkUrl(), fields.toString());
    }

    @Override
    public String createResponseObject(final BaseHttpResponse response) {
        return response.getBody();
    }
}
