/*
 * Chooses the InitParameters subclass from the object's "type" string, "MobilePay" or "GooglePay",
 * and lets the Gson context read the element as that class. Non-objects, a missing or
 * non-primitive type, and any other value give null.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.payment.app.InitParameters;
import de.rendavia.mticket.model.payment.app.InitParametersGooglePay;
import de.rendavia.mticket.model.payment.app.InitParametersMobilePay;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link InitParameters}
 */
public class PaymentInitParametersDeserializer implements JsonDeserializer<InitParameters> {

    private static final String TAG = "PaymentInitParametersDeserializer";

    @Override
    public InitParameters deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("type")) {
                JsonElement jsonType = jsonObject.get("type");
                // A type given as an object or array is not read and yields null.
                if (jsonType instanceof JsonPrimitive) {
                    String type1 = jsonObject.get("type").getAsString();
                    // Values are case-sensitive and differ from the lower-case ids AppDeserializer
                    // uses: "mobilepay" or "mobile_pay" here give null.
                    if (type1.equals("MobilePay")) {
                        return jsonDeserializationContext.deserialize(jsonElement, InitParametersMobilePay.class);
                    } else if (type1.equals("GooglePay")) {
                        return jsonDeserializationContext.deserialize(jsonElement, InitParametersGooglePay.class);
                    }
                }
            }
        }
        // Unknown PaymentInitParameters types yield null.
        return null;
    }

}
