package app.core;

import com.google.gson.JsonPrimitive;

/** A JSON string, number or boolean (see {@link JsonElement2}). */
public final class JsonPrimitive2 extends JsonElement2 {
    private final JsonPrimitive primitive;

    public JsonPrimitive2(String value) { this(new JsonPrimitive(value)); }

    public JsonPrimitive2(JsonPrimitive primitive) { this.primitive = primitive; }

    @Override
    public JsonPrimitive gson() { return primitive; }
}
