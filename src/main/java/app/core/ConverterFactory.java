/*
 * Single-method interface that turns a ProtoMessage into a Requests value.
 */
package app.core;

public interface ConverterFactory {
    Requests create(ProtoMessage protoMessage);
}
