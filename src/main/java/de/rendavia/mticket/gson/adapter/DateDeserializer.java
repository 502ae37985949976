/*
 * Reads JSON dates into java.util.Date: strings are parsed with a fixed SimpleDateFormat pattern
 * and time zone set up once in the constructor, and numbers are taken as milliseconds since the
 * epoch. Unparseable strings, booleans and non-primitive elements give null instead of throwing.
 */
package de.rendavia.mticket.gson.adapter;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Type adapter for {@link java.util.Date}
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    private static final String TAG = "DateDeserializer";

    /**
     * Shared by every deserialize call; its pattern and zone are fixed at construction, so a later
     * change of active backend does not affect an existing instance.
     */
    private DateFormat mFormatter;

    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Creates a DateDeserializer with the default date format
     */
    public DateDeserializer() {
        this(DATE_FORMAT_DEFAULT);
    }

    /**
     * Creates a DateDeserializer with a specified date format
     */
    public DateDeserializer(String format) {
        mFormatter = new SimpleDateFormat(format, Locale.ENGLISH);

        try {
            // Parse dates in the time zone of the active backend.
            mFormatter.setTimeZone(BackendManager.getActiveBackend().getTimeZone());
        } catch (IllegalStateException e) {
            // Without an active backend the formatter keeps SimpleDateFormat's default zone, the
            // device default, and construction still succeeds.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        try {
            if (jsonElement instanceof JsonPrimitive) {
                Date date = null;
                JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                if (primitive.isString()) {
                    date = mFormatter.parse(primitive.getAsString());
                } else if (primitive.isNumber()) {
                    // E.g. 1500 becomes a Date 1.5 seconds after the epoch, independent of the
                    // formatter's zone.
                    date = new Date(primitive.getAsLong());
                }
                return date;
            }
        } catch (ParseException e) {
            LogCat.e(TAG, "deserialize " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }

        return null;
    }
}
