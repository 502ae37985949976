/*
 * Gson factory that supplies a JsonElementAdapter, built with the given number strategy, only for
 * the raw type Object.
 */
package app.core;

public final class ObjectTypeAdapterFactory implements TypeAdapterFactory {
    public final ToNumberStrategy objectAdapter;

    public ObjectTypeAdapterFactory(ToNumberStrategy objectAdapter) {
        this.objectAdapter = objectAdapter;
    }


    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == Object.class) {
            return (TypeAdapter<T>) new JsonElementAdapter(gson, objectAdapter);
        }
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        return null;
    }

}
