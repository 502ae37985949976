/*
 * Writes each Date as a JSON number of epoch milliseconds, matching the numeric branch of
 * DateDeserializer; a null Date is written as -1.
 */
package de.rendavia.mticket.gson.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Type adapter for {@link Date}
 */
public class DateToTimestampSerializer implements JsonSerializer<Date> {

    private static final String TAG = "DateToTimestampSerializer";

    @Override
    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        // So -1, not JSON null, stands for a missing date.
        long ms = -1;

        if (date != null) {
            ms = date.getTime();
        }

        return new JsonPrimitive(Long.valueOf(ms));
    }
}
