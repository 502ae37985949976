/*
 * A Formatter that turns values into strings and strings back into values using serialization
 * strategies.
 */
package app.core;

public interface TextFormatter extends Formatter {
    String formatText(SerializationStrategy serializer, Object value);

    <T> T resolveString(DeserializationStrategy<? extends T> deserializer, String string);
}
