/*
 * Gson type adapter factory that decides, for each type, whether its values are skipped. create
 * checks the raw type against version annotations, inner-class rules and anonymous or local
 * classes, and checks the active strategies for each direction. When neither direction is skipped
 * it returns null, so Gson uses another factory. Otherwise the returned adapter writes null or
 * skips the read value for an excluded direction, and delegates the other direction to the next
 * adapter.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class GsonExcluder implements TypeAdapterFactory, Cloneable {
    public static final GsonExcluder DEFAULT = new GsonExcluder();
    /**
     * -1 means no version is set, which turns off the Since/Until check in excludeClass.
     */
    public final double version = -1.0d;
    public final int modifiers = 136;
    /**
     * While this is true, the member-class check in excludeClass never excludes anything.
     */
    public final boolean excludeInnerClasses = true;
    public boolean serializeInnerClasses;
    /**
     * Both lists are empty and final, so excludeField returns false for every class.
     */
    public final List<SerializationStrategy> serializationStrategies = Collections.emptyList();
    public final List<SerializationStrategy> deserializationStrategies = Collections.emptyList();

    public GsonExcluder() {
    }

    /**
     * True for anonymous or local classes that are not enums and lack the static modifier bit (8).
     */
    public static boolean isAnonymousOrLocal(Class<?> c) {
        return !Enum.class.isAssignableFrom(c)
                && ((c.getModifiers() & 8) == 0)
                && (c.isAnonymousClass() || c.isLocalClass());
    }

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        final boolean excludeClass = excludeClass(rawType);
        final boolean skipSerialize = excludeClass || excludeField(rawType, true);
        final boolean skipDeserialize = excludeClass || excludeField(rawType, false);
        // Returning null tells Gson that this factory does not handle the type.
        if (!skipSerialize && !skipDeserialize) {
            return null;
        }

        return new TypeAdapter<T>() {
            // The delegate is looked up on first use and cached. Passing this factory to
            // getDelegateAdapter makes Gson skip it, so the lookup cannot return this same
            // adapter.
            public TypeAdapter<T> delegate;

            @Override
            public final T read(JsonReader jsonReader) {
                if (skipDeserialize) {
                    // skipValue consumes the whole JSON value, leaving the reader positioned at
                    // the next token.
                    jsonReader.skipValue();
                    return null;
                }
                TypeAdapter<T> typeAdapter = delegate;
                if (typeAdapter == null) {
                    typeAdapter = gson.getDelegateAdapter(GsonExcluder.this, type);
                    delegate = typeAdapter;
                }
                return typeAdapter.read(jsonReader);
            }

            @Override
            public final void write(JsonWriter jsonWriter, T object) {
                if (skipSerialize) {
                    jsonWriter.nullValue();
                    return;
                }
                TypeAdapter<T> adapter = delegate;
                if (adapter == null) {
                    adapter = gson.getDelegateAdapter(GsonExcluder.this, type);
                    delegate = adapter;
                }
                adapter.write(jsonWriter, object);
            }
        };
    }

    @Override
    public final GsonExcluder clone() {
        // This is a shallow copy through Object.clone; the AssertionError path is reached only if
        // Cloneable were not implemented.
        try {
            GsonExcluder gsonExcluder = (GsonExcluder) super.clone();
            return gsonExcluder;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final boolean excludeClass(Class<?> cls) {
        // Runs only when a version is set. A class is excluded if its Since value is newer than
        // the version, or its Until value is not newer. For example, version 1.0 with Until 1.0 is
        // excluded, because 1.0 < 1.0 is false.
        if (version != -1.0d
                && !isValidVersion(
                cls.getAnnotation(Since.class),
                cls.getAnnotation(Until.class))) {
            return true;
        }
        if (!excludeInnerClasses && cls.isMemberClass() && (cls.getModifiers() & 8) == 0) {
            return true;
        }
        return isAnonymousOrLocal(cls);
    }

    public final boolean excludeField(Class<?> cls, boolean serialize) {
        // Any active strategy for the chosen direction excludes the type; the class argument
        // itself is not inspected.
        for (SerializationStrategy serializationStrategy : (serialize ? serializationStrategies : deserializationStrategies)) {
            if (serializationStrategy.isActive()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isValidVersion(Since since, Until until) {
        return (since == null || version >= since.value())
                && (until == null || version < until.value());
    }
}
