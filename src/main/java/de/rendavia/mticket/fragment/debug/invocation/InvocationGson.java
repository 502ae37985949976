package de.rendavia.mticket.fragment.debug.invocation;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import de.rendavia.mticket.TICKeosMobileShopLocation;
import de.rendavia.mticket.TICKeosMobileShopProductData;

import app.core.JsonNull2;
import app.core.JsonElement2;
import app.core.JsonObject2;
import app.core.Gson;
import app.core.GsonBuilder;

/**
 * Holds one shared Gson plus helpers that build small JSON objects describing invocation arguments
 * and results; it cannot be instantiated.
 */
public class InvocationGson {
    /**
     * Built once when the class loads, so every caller shares the same adapters and settings.
     */
    private static final Gson sGson = createGson();

    private InvocationGson() {
    }

    public static void addClass(JsonObject2 array, String member, Object object) {
        // Only the runtime class name is recorded, or the string "null" for a null object, never
        // the object's contents.
        array.addProperty(member, object == null ? "null" : object.getClass().getName());
    }

    private static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(new TICKeosMobileShopProductDataTypeAdapter(), TICKeosMobileShopProductData.class);
        gsonBuilder.registerTypeAdapter(new TICKeosMobileShopLocationTypeAdapter(), TICKeosMobileShopLocation.class);
        gsonBuilder.registerTypeAdapter(new LocationTypeAdapter(), Location.class);
        // Characters such as < and & are written as they are instead of being escaped.
        gsonBuilder.escapeHtmlChars = false;
        return gsonBuilder.create();
    }

    public static Gson getGson() {
        return sGson;
    }

    public static JsonObject2 newActivityArgs(final Activity a) {
        JsonObject2 info = new JsonObject2();
        addClass(info, "activity", a);
        return info;
    }

    public static JsonObject2 newActivityResult(final boolean success, int resultCode) {
        JsonObject2 res = newResult(success);
        res.addNumber("result", resultCode);
        return res;
    }

    public static JsonObject2 newContextArgs(final Context a) {
        JsonObject2 info = new JsonObject2();
        addClass(info, "context", a);
        return info;
    }

    public static JsonElement2 newObjectInfo(Object o) {
        // A null object yields the JSON null element rather than an object with a class entry.
        if (o == null) {
            return JsonNull2.INSTANCE;
        }
        final String CLASS_NAME = "--class--";
        JsonObject2 info = new JsonObject2();
        info.addProperty(CLASS_NAME, o.getClass().getName());
        return info;
    }

    public static JsonObject2 newResult(final boolean success) {
        JsonObject2 res = new JsonObject2();
        res.addFlag(success, "success");
        return res;
    }
}
