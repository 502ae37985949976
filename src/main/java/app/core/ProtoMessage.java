/*
 * Message interface over MessageLite with a count, metadata, a payload setter and two builder
 * factories; the nested builder only adds Cloneable.
 */
package app.core;

public interface ProtoMessage extends MessageLite {

    int getCount();

    ByteSequence.Literal getMetadata();

    void setPayload(IntUtils payload);

    Requests.Builder newInnerBuilder();

    Requests.Builder newBuilder();

    interface ProtoMessageBuilder extends MessageLite, Cloneable {

    }
}
