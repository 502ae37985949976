/*
 * Posts one cart product, serialized with the shared Gson, to the active backend's contingent
 * registration URL. The answer comes back as an untyped JSON object, so callers read its fields by
 * name.
 */
package de.rendavia.mticket.request.contingent;

import android.content.Context;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;

/**
 * Registers a cart product for a contingent (a limited number of tickets) before it is bought.
 */
public class ContingentRegistrationRequest extends TickeosRequest<JsonObject> {

    private static final String TAG = "ContingentRegistrationRequest";

    public ContingentRegistrationRequest(Context context, CartProduct cartProduct) {
        super(context, BackendManager.getActiveBackend().getContingentRegistrationUrl(), GsonUtils.getGson().toJson(cartProduct));
    }

    @Override
    public void setRequestMethod(HttpURLConnection connection) {
        try {
            connection.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // The failure is only logged. The request then goes out with the connection's previous
            // method, which is GET by default.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public JsonObject createResponseObject(BaseHttpResponse baseHttpResponse) {
        // An empty body gives null rather than an empty object, and a body that is not a JSON
        // object throws.
        return GsonUtils.getGson().fromJson(baseHttpResponse.getBody(), JsonObject.class);
    }
}
