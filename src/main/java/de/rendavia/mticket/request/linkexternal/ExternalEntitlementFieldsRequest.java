/*
 * Asks the active backend, with an authenticated POST and no request data, for the entitlement
 * fields. The answer body is decoded into ExternalEntitlementFieldsResponse with the shared Gson.
 */
package de.rendavia.mticket.request.linkexternal;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.linkexternal.ExternalEntitlementFieldsResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.CustomerPostRequest;

/**
 * The fields the customer fills in to link an external entitlement.
 */
public class ExternalEntitlementFieldsRequest extends CustomerPostRequest<ExternalEntitlementFieldsResponse> {

    public ExternalEntitlementFieldsRequest(final Context context) {
        // The backend is looked up at construction, so it stays fixed for this request.
        super(context, BackendManager.getActiveBackend().getExternalEntitlementFieldsUrl());
    }

    @Override
    public ExternalEntitlementFieldsResponse createResponseObject(final BaseHttpResponse response) {
        return GsonUtils.getGson().fromJson(response.getBody(), ExternalEntitlementFieldsResponse.class);
    }
}
