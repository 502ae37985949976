package de.rendavia.mticket.gson;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.JsonValueMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class with common methods to deserialize/parse JSON into maps and lists.
 */
public class EosJsonDeserialization {

    /**
     * Parse a JSON object into a map type, preventing null values.
     *
     * @param jsonObject Source Object
     * @param map target map
     * @param <T> type of the target map
     * @return the target map
     */
    public static <T extends Map<String, Object>> T intoMap(@NonNull JsonObject jsonObject, @NonNull T map) {
	    // Only JsonPrimitive entries holding a String, Boolean or Number are copied. Every other entry is
	    // skipped, so no key maps to null. Nested JsonObject values become JsonValueMap and JsonArray values
	    // become lists.
	    for(Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {

		    if(entry.getValue() instanceof JsonPrimitive) {
			    JsonPrimitive primitive = entry.getValue().getAsJsonPrimitive();
			    if(primitive.isString()) {
				    map.put(entry.getKey(), primitive.getAsString());
			    } else if(primitive.isBoolean()) {
				    map.put(entry.getKey(), primitive.getAsBoolean());
			    } else if(primitive.isNumber()) {
				    map.put(entry.getKey(), primitive.getAsNumber());
			    }
		    } else if(entry.getValue() instanceof JsonObject) {
			    map.put(entry.getKey(),
					    GsonUtils.getGson().fromJson(entry.getValue(), JsonValueMap.class));
		    } else if(entry.getValue() instanceof JsonArray) {
			    map.put(entry.getKey(), parseJsonArray(entry.getValue().getAsJsonArray()));
		    }
	    }
        return map;
    }

    /**
     * Applies the same rules as intoMap to each element and recurses for nested JsonArray. Skipped
     * elements shorten the list, so indexes can shift relative to the source.
     */
    private static List<Object> parseJsonArray(final JsonArray jsonArray) {
        final List<Object> list = new ArrayList<>();
        for(final JsonElement element : jsonArray) {
	        if(element instanceof JsonPrimitive) {
                final JsonPrimitive value = element.getAsJsonPrimitive();
	            if(value.isString()) {
		            list.add(element.getAsString());
	            } else if(value.isBoolean()) {
		            list.add(element.getAsBoolean());
	            } else if(value.isNumber()) {
                    list.add(element.getAsNumber());
                }
	        } else if(element instanceof JsonObject) {
		        list.add(GsonUtils.getGson().fromJson(element, JsonValueMap.class));
	        } else if(element instanceof JsonArray) {
                list.add(parseJsonArray(element.getAsJsonArray()));
            }
        }

        return list;
    }

    /**
     * @deprecated Use {@link EosJsonDeserialization#intoMap(JsonObject, Map)} instead
     */
    @Deprecated
    public static HashMap<String, Object> parseJsonObject(@NonNull final JsonObject jsonObject) {
        // Always returns a new HashMap and never modifies an existing map.
        return intoMap(jsonObject, new HashMap<>());
    }
}
