/*
 * Builds JSON descriptions of calls and their outcomes for debug display, and holds the single
 * Gson instance that serializes their values. The Gson is created once, when the class loads, with
 * serializers for shop product data, shop locations and Android locations, so nested values of
 * those types come out in a compact form. The static helpers build small JsonObjects: argument
 * records that name the class of an activity or context, and result records that carry a success
 * flag and, where given, a result code.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import de.rendavia.mticket.TICKeosMobileShopLocation;
import de.rendavia.mticket.TICKeosMobileShopProductData;

import com.google.gson.JsonNull;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class InvocationGson {
    private static final Gson sGson = createGson();

    private InvocationGson() {
    }

    public static void addClass(JsonObject array, String member, Object object) {
        // A null object is recorded as the string "null", not as JSON null, unlike in
        // newObjectInfo.
        array.addProperty(member, object == null ? "null" : object.getClass().getName());
    }

    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(TICKeosMobileShopProductData.class, new TICKeosMobileShopProductDataTypeAdapter());
        gsonBuilder.registerTypeAdapter(TICKeosMobileShopLocation.class, new TICKeosMobileShopLocationTypeAdapter());
        gsonBuilder.registerTypeAdapter(Location.class, new LocationTypeAdapter());
        // Characters such as < and & are written as they are instead of as unicode escapes.
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create();
    }

    public static Gson getGson() {
        return sGson;
    }

    public static JsonObject newActivityArgs(final Activity a) {
        JsonObject info = new JsonObject();
        addClass(info, "activity", a);
        return info;
    }

    public static JsonObject newActivityResult(final boolean success, int resultCode) {
        JsonObject res = newResult(success);
        res.addProperty("result", resultCode);
        return res;
    }

    public static JsonObject newContextArgs(final Context a) {
        JsonObject info = new JsonObject();
        addClass(info, "context", a);
        return info;
    }

    public static JsonElement newObjectInfo(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        final String CLASS_NAME = "--class--";
        JsonObject info = new JsonObject();
        info.addProperty(CLASS_NAME, o.getClass().getName());
        return info;
    }

    public static JsonObject newResult(final boolean success) {
        JsonObject res = new JsonObject();
        res.addProperty("success", success);
        return res;
    }
}
