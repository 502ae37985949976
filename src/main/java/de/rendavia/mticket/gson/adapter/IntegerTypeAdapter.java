/*
 * Writes each Integer as a JSON number primitive through Gson's tree model.
 */
package de.rendavia.mticket.gson.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Type adapter for {@link Integer}
 */
public class IntegerTypeAdapter implements JsonSerializer<Integer> {

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        // A value of 7 is written as 7, not "7".
        return new JsonPrimitive(src);
    }

}
