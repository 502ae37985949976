package app.core;

import com.google.gson.JsonElement;

/**
 * A JSON value of the push channel storage, a view of a Gson element: objects, arrays and
 * primitives come back as {@link JsonObject2}, {@link JsonArray2} and {@link JsonPrimitive2}.
 */
public abstract class JsonElement2 {
    public abstract JsonElement gson();

    public static JsonElement2 wrap(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) return new JsonObject2(element.getAsJsonObject());
        if (element.isJsonArray()) return new JsonArray2(element.getAsJsonArray());
        return new JsonPrimitive2(element.getAsJsonPrimitive());
    }

    public JsonObject2 getAsJsonObject() { return (JsonObject2) this; }

    public JsonObject2 toJsonObject() { return getAsJsonObject(); }

    public JsonArray2 getAsJsonArray() { return (JsonArray2) this; }

    public String getAsString() { return gson().getAsString(); }

    public boolean getAsBoolean() { return gson().getAsBoolean(); }

    @Override
    public String toString() { return gson().toString(); }
}
