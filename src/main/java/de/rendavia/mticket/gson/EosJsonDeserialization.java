package de.rendavia.mticket.gson;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.model.JsonValueMap;

import app.core.d13;
import app.core.d23;
import app.core.i23;
import app.core.m03;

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
    public static <T extends Map<String, Object>> T intoMap(@NonNull d23 jsonObject, @NonNull T map) {
	    // Only i23 entries holding a String, Boolean or Number are copied. Every other entry is
	    // skipped, so no key maps to null. Nested d23 values become JsonValueMap and m03 values
	    // become lists.
	    for(Map.Entry<String, d13> entry : jsonObject.v()) {

		    if(entry.getValue() instanceof i23) {
			    i23 primitive = entry.getValue().m();
			    if(primitive.a instanceof String) {
				    map.put(entry.getKey(), primitive.o());
			    } else if(primitive.a instanceof Boolean) {
				    map.put(entry.getKey(), primitive.b());
			    } else if(primitive.a instanceof Number) {
				    map.put(entry.getKey(), primitive.n());
			    }
		    } else if(entry.getValue() instanceof d23) {
			    map.put(entry.getKey(),
					    GsonUtils.getGson().fromJson(entry.getValue(), JsonValueMap.class));
		    } else if(entry.getValue() instanceof m03) {
			    map.put(entry.getKey(), parseJsonArray(entry.getValue().e()));
		    }
	    }
        return map;
    }

    /**
     * Applies the same rules as intoMap to each element and recurses for nested m03. Skipped
     * elements shorten the list, so indexes can shift relative to the source.
     */
    private static List<Object> parseJsonArray(final m03 jsonArray) {
        final List<Object> list = new ArrayList<>();
        for(final d13 element : jsonArray) {
	        if(element instanceof i23) {
                final Object value = element.m().a;
	            if(value instanceof String) {
		            list.add(element.o());
	            } else if(value instanceof Boolean) {
		            list.add(element.b());
	            } else if(value instanceof Number) {
                    list.add(element.n());
                }
	        } else if(element instanceof d23) {
		        list.add(GsonUtils.getGson().fromJson(element, JsonValueMap.class));
	        } else if(element instanceof m03) {
                list.add(parseJsonArray(element.e()));
            }
        }

        return list;
    }

    /**
     * @deprecated Use {@link EosJsonDeserialization#intoMap(d23, Map)} instead
     */
    @Deprecated
    public static HashMap<String, Object> parseJsonObject(@NonNull final d23 jsonObject) {
        // Always returns a new HashMap and never modifies an existing map.
        return intoMap(jsonObject, new HashMap<>());
    }
}
