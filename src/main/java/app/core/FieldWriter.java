/*
 * Writes the elements of a structure one at a time. Each call gives the element index and either a
 * SerialDescriptor or a Target, with a method per primitive type plus string, inline and
 * serializable elements. shouldEncodeElementDefault lets the implementation decide whether
 * elements at default values are written. Argument order varies between methods, so check each
 * signature.
 */
package app.core;

public interface FieldWriter {
    void encodeStringElement(int index, String value, SerialDescriptor descriptor);

    void encodeByteElement(Target descriptor, int index, byte value);

    void endStructure(SerialDescriptor descriptor);

    void encodeCharElement(Target descriptor, int index, char value);

    Encoder encodeInlineElement(Target descriptor, int index);

    void encodeIntElement(int index, int value, SerialDescriptor descriptor);

    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);

    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, SerialDescriptorHolder<? super T> serializer, T value);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    void encodeShortElement(Target descriptor, int index, short value);

    <T> void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerialDescriptorHolder<? super T> serializer, T value);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);
}
