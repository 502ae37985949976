/*
 * Posts a claim body, serialized with the shared Gson at construction, as an authenticated POST to
 * the active backend's claim URL. The answer body is decoded into ClaimTicketResponse.
 */
package de.rendavia.mticket.request.ticket;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.ticket.ClaimTicketRequestBody;
import de.rendavia.mticket.model.ticket.ClaimTicketResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * Moves a ticket of the logged-in customer to this device (ClaimTicketUseCase): posts the claim
 * body and reads the tickets that are now on this device.
 */
public class ClaimTicketRequest extends TickeosRequest<ClaimTicketResponse> {
    private static final String TAG = "ClaimTicketRequest";

    /**
     * The constructor is private, so create is the only way to build one.
     */
    private ClaimTicketRequest(Context context, ClaimTicketRequestBody requestBody) {
        super(context, BackendManager.getActiveBackend().getClaimTicketUrl(), GsonUtils.getGson().toJson(requestBody));
    }

    public static ClaimTicketRequest create(Context context, ClaimTicketRequestBody requestBody) {
        return new ClaimTicketRequest(context, requestBody);
    }

    @Override
    public boolean isAuthenticationRequired() {
        // true, because claiming moves a ticket of the logged-in customer and so needs
        // authentication.
        return true;
    }

    @Override
    public void setRequestMethod(HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // This is only logged, and the connection keeps its earlier method, GET by default.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public ClaimTicketResponse createResponseObject(BaseHttpResponse baseHttpResponse) {
        // An empty body yields null, so callers must allow for a missing response.
        return GsonUtils.getGson().fromJson(baseHttpResponse.getBody(), ClaimTicketResponse.class);
    }
}
