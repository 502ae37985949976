/*
 * Turns a JSON object into the Correction subclass named by its "type" string, "date" to
 * DateCorrection and "subproduct" to SubProductCorrection, by handing the element back to the Gson
 * context with that concrete class. Anything else, including a missing or non-primitive type,
 * yields null.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.price.Correction;
import de.rendavia.mticket.model.price.DateCorrection;
import de.rendavia.mticket.model.price.SubProductCorrection;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link Correction}
 */
public class CorrectionDeserializer implements JsonDeserializer<Correction> {

    private static final String KEY_TYPE = "type";
    /**
     * Not private, so code in the same package can read these type values.
     */
    static final String KEY_TYPE_DATE = "date";
    static final String KEY_TYPE_SUBPRODUCT = "subproduct";

    @Override
    public Correction deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has(KEY_TYPE)) {
                JsonElement jsonType = jsonObject.get(KEY_TYPE);
                if (jsonType instanceof JsonPrimitive) {
                    String correctionType = jsonObject.get(KEY_TYPE).getAsString();
                    // Matching is exact and case-sensitive: a type of "Date" or " date" falls
                    // through to null.
                    if (KEY_TYPE_DATE.equals(correctionType)) {
                        return jsonDeserializationContext.deserialize(jsonElement, DateCorrection.class);
                    } else if (KEY_TYPE_SUBPRODUCT.equals(correctionType)) {
                        return jsonDeserializationContext.deserialize(jsonElement, SubProductCorrection.class);
                    }
                }
            }
        }
        // Unknown correction types yield null.
        return null;
    }

}
