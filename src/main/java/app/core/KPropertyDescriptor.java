/*
 * Describes a property as a function reference, with a getter accessor and flags for const and
 * lateinit. The accessor can in turn create a property descriptor.
 */
package app.core;

public interface KPropertyDescriptor<V> extends FunctionRef<V> {

    public interface PropertyAccessor<V> extends PropertyProvider<V>, FunctionMetadata<V> {
    }

    public interface PropertyProvider<V> {
        KPropertyDescriptor<V> createProperty();
    }

    PropertyAccessor<V> getGetter();

    boolean isConst();

    boolean isLateinit();
}
