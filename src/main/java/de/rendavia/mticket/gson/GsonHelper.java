package de.rendavia.mticket.gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.d13;
import app.core.d23;
import app.core.i23;
import app.core.m03;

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
    public static d23 clone(@NonNull d23 original) {
        final d23 clone = new d23();
	    for(Map.Entry<String, d13> entry : original.v()) {
		    clone.p(entry.getValue(), entry.getKey());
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
    public static Boolean getBoolean(@NonNull d23 element, @NonNull String key) {
        // Returns null both when the key is missing and when the value is not a Boolean. For
        // example, the string "true" gives null.
        if (element.B(key) && element.w(key) instanceof i23) {
	        final i23 primitive = element.z(key);
            if (primitive.a instanceof Boolean) {
                return primitive.b();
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
    public static Integer getInt(@NonNull d23 element, @NonNull String key) {
        if (element.B(key) && element.w(key) instanceof i23) {
	        final i23 primitive = element.z(key);
            // Any Number is accepted, including non-integral ones. The Integer comes from c().
            if (primitive.a instanceof Number) {
                return primitive.c();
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
    public static String getString(@NonNull d23 element, @NonNull String key) {
        if (element.B(key) && element.w(key) instanceof i23) {
	        final i23 primitive = element.z(key);
            // A number stored under the key gives null here rather than its text.
            if (primitive.a instanceof String) {
                return primitive.o();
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
    public static List<String> getStringArray(@NonNull d23 element, @NonNull String key) {
        // Non-string elements are skipped. The result is null, never an empty list, when the key
        // is missing, is not an m03, or holds no strings. For example, [1, "a"] gives ["a"] and
        // [1, 2] gives null.
        List<String> result = null;
        if (element.B(key) && element.w(key) instanceof m03) {
	        final m03 jsonArray = element.w(key).e();
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.a.get(i) instanceof i23) {
	                final i23 primitive = jsonArray.a.get(i).m();
                    if (primitive.a instanceof String) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        result.add(primitive.o());
                    }
                }
            }
        }
        return result;
    }
}
