/*
 * Turns a TICKeosMobileShopLocation into a JSON object holding its runtime class name, name,
 * region, identifier and type, plus a nested geoLocation entry.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.location.Location;

import de.rendavia.mticket.TICKeosMobileShopLocation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TICKeosMobileShopLocationTypeAdapter implements JsonSerializer<TICKeosMobileShopLocation> {
    @Override
    public JsonElement serialize(final TICKeosMobileShopLocation src,
                                  final Type typeOfSrc, final JsonSerializationContext context) {
        JsonObject e = new JsonObject();
        e.addProperty("class", src.getClass().getName());
        e.addProperty("name", src.getTMSName());
        e.addProperty("region", src.getTMSRegion());
        e.addProperty("identifier", src.getTMSIdentifier());
        e.addProperty("type", src.getTMSType());
        Location l = src.getTMSGeoLocation();
        // The geo location is handed to the context's serializer instead of being built here.
        e.add("geoLocation", context.serialize(l));
        return e;
    }
}
