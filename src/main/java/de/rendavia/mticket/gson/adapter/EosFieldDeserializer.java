/*
 * Fills a new BaseLayoutField by reflection, treating each key of the JSON object as the name of a
 * field declared on that class. Primitive values are stored as their string form, nested objects
 * as the JsonObject itself, and arrays or nulls are skipped.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.model.product.BaseLayoutField;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Deserializes a {@link BaseLayoutField} by setting its fields via reflection,
 * using the json keys as field names.
 */
@Deprecated
public class EosFieldDeserializer implements JsonDeserializer<BaseLayoutField> {

    @Override
    public BaseLayoutField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        BaseLayoutField output = new BaseLayoutField();
        JsonObject jsonObject = json.getAsJsonObject();

        try {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                Field field = BaseLayoutField.class.getDeclaredField(entry.getKey());
                // Lets private fields be written.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                if (entry.getValue() instanceof JsonPrimitive) {
                    field.set(output, entry.getValue().getAsString());
                } else {
                    if (entry.getValue() instanceof JsonObject) {
                        field.set(output, entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a key with no matching field or a field whose type cannot take
            // a String or JsonObject, aborts the whole object as a JsonParseException.
            throw new JsonParseException(e);
        }
        return output;
    }
}
