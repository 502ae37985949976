package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.gson.EosJsonDeserialization;
import de.rendavia.mticket.model.JsonValueMap;

import app.core.JsonDeserializationContext;
import app.core.JsonDeserializer;
import app.core.JsonElement;
import app.core.JsonNull;
import app.core.JsonObject;
import app.core.JsonParseException;

import java.lang.reflect.Type;

public class JsonValueMapTypeAdapter implements JsonDeserializer<JsonValueMap> {

    /**
     * Json null maps to null, and any other non-object element is rejected with
     * JsonParseException. Objects are filled into a fresh JsonValueMap by intoMap.
     */
    @Override
    public JsonValueMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json instanceof JsonNull) {
            return null;
        } else if (!(json instanceof JsonObject)) {
            throw new JsonParseException("Expected object, found " + json);
        }

        return EosJsonDeserialization.intoMap(json.getAsJsonObject(), new JsonValueMap());
    }

}
