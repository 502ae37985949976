package de.rendavia.mticket.gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson helper class.
 */
public class GsonHelper {
    /**
     * Copies the members of a provided gson object into a new object (shallow copy).
     *
     * @param original The object to be copied.
     * @return The cloned object.
     */
    @NonNull
    public static JsonObject clone(@NonNull JsonObject original) {
        final JsonObject clone = new JsonObject();
	    for(Map.Entry<String, JsonElement> entry : original.entrySet()) {
		    clone.add(entry.getKey(), entry.getValue());
        }
        return clone;
    }

    /**
     * Extracts a boolean element value.
     *
     * @param element The wrapping element.
     * @param key The key of the element in the parent object.
     * @return The boolean value or null.
     */
    @Nullable
    public static Boolean getBoolean(@NonNull JsonObject element, @NonNull String key) {
        // Returns null both when the key is missing and when the value is not a Boolean. For
        // example, the string "true" gives null.
        if (element.has(key) && element.get(key) instanceof JsonPrimitive) {
	        final JsonPrimitive primitive = element.getAsJsonPrimitive(key);
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
        }
        return null;
    }

    /**
     * Extracts an integer element value.
     *
     * @param element The wrapping element.
     * @param key The key of the element in the parent object.
     * @return The integer value or null.
     */
    @Nullable
    public static Integer getInt(@NonNull JsonObject element, @NonNull String key) {
        if (element.has(key) && element.get(key) instanceof JsonPrimitive) {
	        final JsonPrimitive primitive = element.getAsJsonPrimitive(key);
            // Any Number is accepted, including non-integral ones. The Integer comes from c().
            if (primitive.isNumber()) {
                return primitive.getAsInt();
            }
        }
        return null;
    }

    /**
     * Extracts a string element value.
     *
     * @param element The wrapping element.
     * @param key The key of the element in the parent object.
     * @return The string value or null.
     */
    @Nullable
    public static String getString(@NonNull JsonObject element, @NonNull String key) {
        if (element.has(key) && element.get(key) instanceof JsonPrimitive) {
	        final JsonPrimitive primitive = element.getAsJsonPrimitive(key);
            // A number stored under the key gives null here rather than its text.
            if (primitive.isString()) {
                return primitive.getAsString();
            }
        }
        return null;
    }

    /**
     * Extracts an array element values.
     *
     * @param element The wrapping element.
     * @param key The key of the element in the parent object.
     * @return The list of string values or null.
     */
    @Nullable
    public static List<String> getStringArray(@NonNull JsonObject element, @NonNull String key) {
        // Non-string elements are skipped. The result is null, never an empty list, when the key
        // is missing, is not an JsonArray, or holds no strings. For example, [1, "a"] gives ["a"] and
        // [1, 2] gives null.
        List<String> result = null;
        if (element.has(key) && element.get(key) instanceof JsonArray) {
	        final JsonArray jsonArray = element.get(key).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.get(i) instanceof JsonPrimitive) {
	                final JsonPrimitive primitive = jsonArray.get(i).getAsJsonPrimitive();
                    if (primitive.isString()) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        result.add(primitive.getAsString());
                    }
                }
            }
        }
        return result;
    }
}
