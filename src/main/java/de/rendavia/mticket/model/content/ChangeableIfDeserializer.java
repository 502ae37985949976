/*
 * Gson deserializer that turns a JSON object's "type" string into a ChangeableIf: "always" gives
 * ChangeableIfAlways, "never" gives ChangeableIfNever, and every other input yields null.
 */
package de.rendavia.mticket.model.content;

import de.rendavia.mticket.common.LogCat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class ChangeableIfDeserializer implements JsonDeserializer<ChangeableIf> {

    private static final String TAG = "ChangeableIfDeserializer";

    @Override
    public ChangeableIf deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        if (json instanceof JsonObject) {
            final JsonObject executionInformation = json.getAsJsonObject();
            if (executionInformation.has("type")) {
                final JsonElement jsonElement = executionInformation.get("type");
                // A non-primitive "type" such as an object or array is skipped without logging and
                // falls through to null.
                if (jsonElement instanceof JsonPrimitive) {
                    final String changeableIfType = executionInformation.get("type").getAsString();
                    if ("always".equals(changeableIfType)) {
                        return new ChangeableIfAlways();
                    } else if ("never".equals(changeableIfType)) {
                        return new ChangeableIfNever();
                    }
                    // Reached only for a primitive type with an unrecognised value, e.g.
                    // "sometimes"; it is logged and the method returns null, so callers must
                    // handle a null ChangeableIf.
                    LogCat.e(TAG, "deserialize: unkown type=" + changeableIfType);
                }
            }
        }
        return null;
    }

}
