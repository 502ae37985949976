package de.rendavia.mticket.gson.adapter;

import app.core.JsonElement;
import app.core.JsonPrimitive;
import app.core.JsonSerializationContext;
import app.core.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link Integer}
 */
public class IntegerTypeAdapter implements JsonSerializer<Integer> {

    /**
     * Writes the value as a plain json number.
     */
    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
