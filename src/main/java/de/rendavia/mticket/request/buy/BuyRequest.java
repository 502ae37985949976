/*
 * Posts the buy request body to the active backend's buy URL and turns the answer body into a
 * BuyResponse. The body is serialized with the shared Gson when the request is built, so later
 * changes to that BuyRequestBody object do not reach the request.
 */
package de.rendavia.mticket.request.buy;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.buyticket.credit.CreditRepository;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.buy.BuyRequestBody;
import de.rendavia.mticket.model.buy.BuyResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

/**
 * Buys the priced cart: posts the buy request body and reads the order from the answer.
 */
public class BuyRequest extends TickeosRequest<BuyResponse> {

    private static final String TAG = "BuyRequest";

    /** The customer's credits (MainComponent.inject(BuyRequest)). */
    public CreditRepository creditRepository;

    public BuyRequest(Context context, BuyRequestBody requestBody) {
        super(context, BackendManager.getActiveBackend().getBuyUrl(), GsonUtils.getGson().toJson(requestBody));
    }

    @Override
    public void setRequestMethod(HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // A failure is only logged, so the connection keeps its previous method, which is GET
            // unless it was set otherwise.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public BuyResponse createResponseObject(BaseHttpResponse baseHttpResponse) {
        // An empty body yields null, and malformed JSON throws.
        return GsonUtils.getGson().fromJson(baseHttpResponse.getBody(), BuyResponse.class);
    }
}
