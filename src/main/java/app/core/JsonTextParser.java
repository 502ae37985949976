package app.core;

import com.google.gson.JsonParser;

/** Parses JSON text into a {@link JsonElement2}. */
public final class JsonTextParser {
    private JsonTextParser() { }

    public static JsonElement2 parse(String text) {
        return JsonElement2.wrap(JsonParser.parseString(text));
    }
}
