package app.core;

/** String members of a {@link JsonObject2}. */
public final class JsonHelper {
    private JsonHelper() { }

    /** The member as a string, or null when it is missing or JSON null. */
    public static String getString(JsonObject2 json, String name) {
        JsonElement2 element = json.get(name);
        return element == null ? null : element.getAsString();
    }

    /** Sets the member to the string, or removes it for null. */
    public static void put(JsonObject2 json, String name, String value) {
        if (value == null) {
            json.gson().remove(name);
        } else {
            json.gson().addProperty(name, value);
        }
    }
}
