/*
 * Pairs a key parameters class with ProtoKeySerialization, which every instance built by the
 * one-argument constructor uses as its serialization class.
 */
package app.core;

public abstract class TypedParamsSpec<ParametersT extends KeyParameters, SerializationT extends KeySerialization> {
    public final Class<ParametersT> parametersClass;
    public final Class<SerializationT> serializationClass;

    public TypedParamsSpec(Class parametersClass) {
        this.parametersClass = parametersClass;
        this.serializationClass = (Class<SerializationT>) (Class) ProtoKeySerialization.class;
    }

    public TypedParamsSpec() {
        throw null;
    }
}
