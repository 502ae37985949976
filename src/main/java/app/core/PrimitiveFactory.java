package app.core;

/**
 * Creates a message from a key proto.
 */
public interface PrimitiveFactory {

  public ProtoMessage createPrimitive(ProtoLite keyProto);
}
