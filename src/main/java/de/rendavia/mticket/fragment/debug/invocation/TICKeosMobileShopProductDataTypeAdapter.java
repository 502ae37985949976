/*
 * Flattens a TICKeosMobileShopProductData into one JSON object for debug output. It holds the
 * runtime class name, quantity, identifiers, price and currency, and the tariff, comfort and
 * customer type identifiers. It also holds the validity start as a number, the tariff zones as an
 * array of strings, and the start, via and destination locations as nested entries.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import de.rendavia.mticket.TICKeosMobileShopLocation;
import de.rendavia.mticket.TICKeosMobileShopProductData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class TICKeosMobileShopProductDataTypeAdapter
        implements JsonSerializer<TICKeosMobileShopProductData> {
    @Override
    public JsonElement serialize(final TICKeosMobileShopProductData src, final Type typeOfSrc,
                                  final JsonSerializationContext context) {
        JsonObject e = new JsonObject();
        e.addProperty("class", src.getClass().getName());
        e.addProperty("quantity", src.getTMSQuantity());
        e.addProperty("productOwnerIdentifier", src.getTMSProductOwnerIdentifier());
        e.addProperty("productIdentifier", src.getTMSProductIdentifier());
        Date v = src.getTMSValidityBegin();
        // The validity start is written as epoch milliseconds from Date.getTime, or -1 when there
        // is none. A date 1000 ms after the epoch gives 1000, and a missing one gives -1.
        e.addProperty("validityBegin", v == null ? -1 : v.getTime());
        e.addProperty("price", src.getTMSPrice());
        e.addProperty("currency", src.getTMSCurrency());
        e.addProperty("tariffLevelIdentifier", src.getTMSTariffLevelIdentifier());
        e.addProperty("comfortLevelIdentifier", src.getTMSComfortLevelIdentifier());
        e.addProperty("customerTypeIdentifier", src.getTMSCustomerTypeIdentifier());
        JsonArray zones = new JsonArray();
        {
            List<String> zidv = src.getTMSTariffZoneIdentifiers();
            // A null zone list still yields an empty array, so tariffZoneIdentifiers is never JSON
            // null.
            if (zidv != null) {
                for (String zid : zidv) {
                    zones.add(new JsonPrimitive(zid));
                }
            }
        }
        e.add("tariffZoneIdentifiers", zones);
        final TICKeosMobileShopLocation start = src.getTMSStartLocation();
        // Start, via and destination locations all go through the context's serializer, under
        // the keys startLocation, viaLocation and destLocation.
        e.add("startLocation", context.serialize(start));
        e.add("viaLocation", context.serialize(src.getTMSViaLocations()));
        e.add("destLocation", context.serialize(src.getTMSDestinationLocation()));
        return e;
    }
}
