/*
 * Reads and writes the TicketAction hierarchy. Reading picks TicketActionInternal for the three
 * PRODUCT_TICKEOS_ action values and TicketActionExternal for the three PRODUCT_EXTERNAL_ ones,
 * then lets the Gson context fill that class; writing dispatches on the runtime class the same
 * way. Restoring the same subclass after a write depends on the written JSON holding a matching
 * "action" string, since serialize adds none itself.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.action.TicketActionExternal;
import de.rendavia.mticket.model.ticket.action.TicketActionInternal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link TicketAction}
 */
public class TicketActionGsonAdapter implements JsonSerializer<TicketAction>, JsonDeserializer<TicketAction> {

    private static final String TAG = "TicketActionGsonAdapter";

    /**
     * Json key identifier used in the ticket action json structure
     */
    private static final String ACTION_IDENTIFIER = "action";

    @Override
    public TicketAction deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has(ACTION_IDENTIFIER)) {
                JsonElement jsonType = jsonObject.get(ACTION_IDENTIFIER);
                // A non-primitive action, a missing key or a non-object element also falls through
                // to null.
                if (jsonType instanceof JsonPrimitive) {
                    String action = jsonObject.get(ACTION_IDENTIFIER).getAsString();
                    // E.g. "PRODUCT_TICKEOS_REBUY" yields TicketActionInternal while
                    // "PRODUCT_REBUY" matches neither group.
                    if (action.equals("PRODUCT_TICKEOS_REBUY")
                            || action.equals("PRODUCT_TICKEOS_CREATE_FAVORITE")
                            || action.equals("PRODUCT_TICKEOS_PERSONAL_TOPSELLER")) {
                        return jsonDeserializationContext.deserialize(jsonElement, TicketActionInternal.class);
                    } else if (action.equals("PRODUCT_EXTERNAL_REBUY")
                            || action.equals("PRODUCT_EXTERNAL_CREATE_FAVORITE")
                            || action.equals("PRODUCT_EXTERNAL_PERSONAL_TOPSELLER")) {
                        return jsonDeserializationContext.deserialize(jsonElement, TicketActionExternal.class);
                    }
                }
            }
        }
        // Unknown TicketActions yield null.
        return null;
    }

    @Override
    public JsonElement serialize(TicketAction src, Type typeOfSrc, JsonSerializationContext jsonSerializationContext) {
        if (src instanceof TicketActionInternal) {
            // Passing the concrete class instead of TicketAction makes Gson write that subclass's
            // own fields.
            return jsonSerializationContext.serialize(src, TicketActionInternal.class);
        } else if (src instanceof TicketActionExternal) {
            return jsonSerializationContext.serialize(src, TicketActionExternal.class);
        }
        // Any other subclass, and a null src, is written as JSON null rather than throwing.
        return JsonNull.INSTANCE;
    }
}
