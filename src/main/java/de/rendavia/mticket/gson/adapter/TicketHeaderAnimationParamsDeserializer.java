/*
 * Turns a header animation object into TicketHeaderAnimationParamsLinear or
 * TicketHeaderAnimationParamsCircular according to its "type" string, "linear" or "circular", and
 * lets the Gson context read the element as that class. Non-objects and a missing or non-primitive
 * type give null too.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParams;
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParamsCircular;
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParamsLinear;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link TicketHeaderAnimationParams}
 */
public class TicketHeaderAnimationParamsDeserializer implements JsonDeserializer<TicketHeaderAnimationParams> {

    @Override
    public TicketHeaderAnimationParams deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("type")) {
                JsonElement jsonId = jsonObject.get("type");
                // A type sent as an object or array is not read.
                if (jsonId instanceof JsonPrimitive) {
                    String animationType = jsonObject.get("type").getAsString();
                    // Matching is exact and case-sensitive: "Linear" returns null just like an
                    // unknown type.
                    if (animationType.equals("linear")) {
                        return jsonDeserializationContext.deserialize(jsonElement, TicketHeaderAnimationParamsLinear.class);
                    } else if (animationType.equals("circular")) {
                        return jsonDeserializationContext.deserialize(jsonElement, TicketHeaderAnimationParamsCircular.class);
                    }
                }
            }
        }
        // Unknown animation types yield null.
        return null;
    }
}
