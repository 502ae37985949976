package de.rendavia.mticket.request.linkexternal;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.linkexternal.ExternalEntitlementFieldsResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * The fields the customer fills in to link an external entitlement.
 */
public class ExternalEntitlementFieldsRequest extends TickeosRequest<ExternalEntitlementFieldsResponse> {

    private static final String TAG = "ExternalEntitlementFieldsRequest";

    public ExternalEntitlementFieldsRequest(final Context context) {
        super(context, BackendManager.getActiveBackend().getExternalEntitlementFieldsUrl());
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
    public ExternalEntitlementFieldsResponse createResponseObject(final BaseHttpResponse response) {
        return GsonUtils.getGson().fromJson(response.getBody(), ExternalEntitlementFieldsResponse.class);
    }
}
