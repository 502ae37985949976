/*
 * Reads a JSON object into a new JsonValueMap through EosJsonDeserialization.intoMap and returns
 * that call's result; JSON null gives null.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.gson.EosJsonDeserialization;
import de.rendavia.mticket.model.JsonValueMap;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonValueMapTypeAdapter implements JsonDeserializer<JsonValueMap> {

    @Override
    public JsonValueMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonNull) {
            return null;
        } else if (!(json instanceof JsonObject)) {
            // Any other element fails loudly, e.g. the array [1] throws with the message "Expected
            // object, found [1]".
            throw new JsonParseException("Expected object, found " + json);
        }

        return EosJsonDeserialization.intoMap(json.getAsJsonObject(), new JsonValueMap());
    }

}
