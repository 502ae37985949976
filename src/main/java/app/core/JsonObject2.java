/*
 * Wraps a Gson object; reads wrap the member anew on each call, and writes go straight into the
 * wrapped object.
 */
package app.core;

import com.google.gson.JsonObject;

/** A JSON object (see {@link JsonElement2}). */
public final class JsonObject2 extends JsonElement2 {
    private final JsonObject object;

    public JsonObject2() { this(new JsonObject()); }

    public JsonObject2(JsonObject object) { this.object = object; }

    @Override
    public JsonObject gson() { return object; }

    /** Sets the member; the value comes first. */
    public void add(JsonElement2 value, String name) { object.add(name, value == null ? null : value.gson()); }

    /**
     * A missing member and a JSON null member both give null.
     */
    public JsonElement2 get(String name) { return wrap(object.get(name)); }

    /**
     * Throws ClassCastException when the member is an object or an array.
     */
    public JsonPrimitive2 getPrimitive(String name) { return (JsonPrimitive2) get(name); }

    public boolean has(String name) { return object.has(name); }
}
