/*
 * Gson factory that returns one fixed adapter only when the requested raw type is exactly the
 * stored class, and null for every other type so Gson tries its next factory.
 */
package app.core;

public final class TypeAdapterFactoryImpl implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter typeAdapter;

    public TypeAdapterFactoryImpl(final Class type, final TypeAdapter typeAdapter) {
        this.type = type;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        // Class identity is compared with ==, so a subclass of type does not match.
        return (typeToken.getRawType() == this.type) ? this.typeAdapter : null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Factory[type=");
        unnamed.StringHelper.appendClassName(this.type, sb, ",adapter=");
        return sb.append(this.typeAdapter).append("]").toString();
    }
}
