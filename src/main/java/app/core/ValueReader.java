package app.core;

import java.io.EOFException;
import java.io.IOException;

public final class ValueReader {
    public static JsonElement parseValue(final JsonReader reader) {
        boolean isEmpty = true;
        try {
            // Peeking first marks whether any token was seen, so EOF on an empty input can be told
            // apart from EOF in the middle of a value.
            reader.peek();
            isEmpty = false;
            return (JsonElement) JsonAdapters.JSON_ELEMENT.read(reader);
        } catch (final EOFException e) {
            // An empty document yields the null element.
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            // The stream ended prematurely so it is likely a syntax error.
            throw new JsonParseException(e);
        } catch (final MalformedJsonException e) {
            throw new JsonParseException(e);
        } catch (final IOException e) {
            // Other I/O failures are not syntax problems, so they get a different exception type.
            throw new ProviderException(e);
        } catch (final NumberFormatException e) {
            // A bad number literal is reported as a parse error.
            throw new JsonParseException(e);
        }
    }
}
