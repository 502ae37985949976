/*
 * Supplies JSON adapters for Collection types. create returns null for any other raw type,
 * resolves the element type, and pairs the element's adapter with a constructor for the requested
 * collection. The nested adapter reads a JSON array element by element into a newly constructed
 * collection and writes a collection back as an array. On both sides, a JSON null maps to a Java
 * null.
 */
package app.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    /** Collection元素类型适配器 */
    public static final class CollectionTypeAdapter<E> extends TypeAdapter {

        public final RuntimeTypeAdapter elementAdapter;
        public final ObjectConstructor<? extends Collection<E>> collectionConstructor;

        public CollectionTypeAdapter(
                Gson gson,
                Type elementType,
                TypeAdapter<E> elementTypeAdapter,
                ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementAdapter = new RuntimeTypeAdapter<>(gson, elementTypeAdapter, elementType);
            this.collectionConstructor = constructor;
        }

        @Override
        public final Object read(JsonReader reader) {
            // When peek reports 9, the reader's nextNull is called and no collection is built, so
            // this case yields null rather than an empty collection.
            if (reader.peek() == 9) {
                reader.nextNull();
                return null;
            }

            // The collection is constructed before the array is opened. Elements are added in
            // array order, and an empty array gives an empty collection.
            Collection<E> collection = collectionConstructor.construct();
            reader.beginArray();
            while (reader.hasNext()) {
                E element = (E) elementAdapter.read(reader);
                collection.add(element);
            }
            reader.endArray();
            return collection;
        }

        @Override
        public final void write(JsonWriter writer, Object value) {
            Collection collection = (Collection) value;
            if (collection == null) {
                writer.nullValue();
                return;
            }

            writer.beginArray();
            for (Object element : collection) {
                elementAdapter.write(writer, element);
            }
            writer.endArray();
        }
    }

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {

        Type type = typeToken.getType();

        Class<? super T> rawType = typeToken.getRawType();
        if (!(Collection.class.isAssignableFrom(rawType))) {
            return null;
        }

        // The result is treated as the Collection supertype of the requested type. If it is
        // parameterized, its first type argument is the element type: List<String> gives String,
        // while a raw List falls back to Object.
        Type elementType = SafeAction.getSupertype(type, rawType, Collection.class);
        Type baseType;
        if (elementType instanceof ParameterizedType) {
            ParameterizedType parameter = (ParameterizedType) elementType;
            baseType = parameter.getActualTypeArguments()[0];
        }
        else {
            baseType = Object.class;
        }
        TypeAdapter elementTypeAdapter = gson.getAdapter(TypeToken.get(baseType));

        // The constructor is looked up for the full requested type, not for the element type.
        ObjectConstructor constructor = constructorConstructor.get(typeToken);

        return new CollectionTypeAdapter(gson, baseType, elementTypeAdapter, constructor);
    }
}
