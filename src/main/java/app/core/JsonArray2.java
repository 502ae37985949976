/*
 * Wraps a Gson array so callers work with JsonElement2 views; additions go straight into the
 * wrapped array, and iteration wraps each element anew.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A JSON array (see {@link JsonElement2}). */
public final class JsonArray2 extends JsonElement2 implements Iterable<JsonElement2> {
    private final JsonArray array;

    public JsonArray2() { this(new JsonArray()); }

    public JsonArray2(JsonArray array) { this.array = array; }

    @Override
    public JsonArray gson() { return array; }

    public void add(JsonElement2 element) { array.add(element.gson()); }

    public void add(JsonElement element) { array.add(element); }

    @Override
    public Iterator<JsonElement2> iterator() {
        // Iterating builds a fresh list of wrappers, so removing through the iterator leaves the
        // Gson array unchanged; JSON null elements come back as null.
        List<JsonElement2> elements = new ArrayList<>();
        for (JsonElement element : array) elements.add(wrap(element));
        return elements.iterator();
    }
}
