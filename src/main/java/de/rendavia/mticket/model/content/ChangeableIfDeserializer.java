package de.rendavia.mticket.model.content;

import de.rendavia.mticket.common.LogCat;

import app.core.JsonDeserializationContext2;
import app.core.JsonDeserializer2;
import app.core.JsonElement2;
import app.core.JsonObject2;
import app.core.JsonPrimitive2;

import java.lang.reflect.Type;

/**
 * Turns a JSON object with a primitive "type" member into the matching ChangeableIf instance.
 */
public class ChangeableIfDeserializer implements JsonDeserializer2<ChangeableIf> {

    private static final String TAG = "ChangeableIfDeserializer";

    @Override
    public ChangeableIf deserialize(final JsonElement2 json, final Type type, final JsonDeserializationContext2 context) {
        if (json instanceof JsonObject2) {
            final JsonObject2 executionInformation = json.getAsJsonObject();
            if (executionInformation.has("type")) {
                final JsonElement2 jsonElement = executionInformation.get("type");
                if (jsonElement instanceof JsonPrimitive2) {
                    final String changeableIfType = executionInformation.get("type").getAsString();
                    // Only "always" and "never" are recognised. Any other value is logged and
                    // falls through to null.
                    if ("always".equals(changeableIfType)) {
                        return new ChangeableIfAlways();
                    } else if ("never".equals(changeableIfType)) {
                        return new ChangeableIfNever();
                    }
                    LogCat.e(TAG, "deserialize: unkown type=" + changeableIfType);
                }
            }
        }
        // Also returned for a non-object, a missing "type" or a non-primitive "type". Callers must
        // handle null.
        return null;
    }

}
