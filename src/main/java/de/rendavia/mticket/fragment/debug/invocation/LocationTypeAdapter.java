/*
 * Serializes an Android Location into a small JSON object holding only its runtime class name,
 * latitude, longitude and accuracy. Other Location data, such as time or altitude, is left out,
 * and nothing is read back.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.location.Location;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LocationTypeAdapter implements JsonSerializer<Location> {
    @Override
    public JsonElement serialize(final Location src, final Type typeOfSrc, final JsonSerializationContext context) {
        JsonObject e = new JsonObject();
        e.addProperty("class", src.getClass().getName());
        e.addProperty("lat", src.getLatitude());
        e.addProperty("lon", src.getLongitude());
        e.addProperty("accuracy", src.getAccuracy());
        return e;
    }
}
