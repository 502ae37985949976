/*
 * Decoder contract that also exposes its Json instance and current element.
 */
package app.core;

import kotlinx.serialization.json.JsonElement;

public interface JsonBackedRecord extends SerializationDecoder, CompositeDecoder {
    Json getMeta();
    JsonElement getJsonElement();
}
