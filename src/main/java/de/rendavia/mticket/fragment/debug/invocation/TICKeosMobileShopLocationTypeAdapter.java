package de.rendavia.mticket.fragment.debug.invocation;

import android.location.Location;

import de.rendavia.mticket.TICKeosMobileShopLocation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.core.Marker3;
import app.core.MobileShopSerializer;
import app.core.ObjectSerializer;

import java.lang.reflect.Type;

/**
 * Writes the class name, name, region, identifier and type, then nests the geo location.
 */
public class TICKeosMobileShopLocationTypeAdapter implements ObjectSerializer<TICKeosMobileShopLocation> {
    @Override
    public JsonElement serialize(final TICKeosMobileShopLocation src,
                                  final Type typeOfSrc, final Marker3 context) {
        JsonObject e = new JsonObject();
        e.addProperty("class", src.getClass().getName());
        e.addProperty("name", src.getTMSName());
        e.addProperty("region", src.getTMSRegion());
        e.addProperty("identifier", src.getTMSIdentifier());
        e.addProperty("type", src.getTMSType());
        Location l = src.getTMSGeoLocation();
        // The cast assumes the context is a MobileShopSerializer.SerializationContext; any other
        // Marker3 throws ClassCastException.
        MobileShopSerializer.SerializationContext ctx =
                (MobileShopSerializer.SerializationContext) context;
        // The geo location is handed to the outer location serializer instead of being built here.
        e.add("geoLocation", ctx.outer.locationSerializer.serialize(l));
        return e;
    }
}
