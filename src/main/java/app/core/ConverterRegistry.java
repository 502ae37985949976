/*
 * Holds decoder entries in per-key lists and answers which output classes can be produced from a
 * given input class. getConverters creates a key's list on first use and records the key in
 * first-use order. Callers add entries to the returned list directly, because it is the stored
 * list itself. findConverters then walks the keys in that order and collects distinct output
 * classes whose entries accept the data class and produce something assignable to the requested
 * resource class. Both methods lock on the registry instance.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maintains a collection of {@link ResourceDecoder ResourceDecoders} grouped by key.
 */
public final class ConverterRegistry {
    /**
     * Key order here decides the order of findConverters results; the contains check keeps each
     * key listed once.
     */
    public final ArrayList<String> keys = new ArrayList<>();
    public final HashMap<String, List<ConverterEntry<?, ?>>> converters = new HashMap<>();

    @NonNull
    public final synchronized List<ConverterEntry<?, ?>> getConverters(@NonNull String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        // A missing key gets an empty list that is stored before returning, so entries added to it
        // are seen by later lookups.
        List<ConverterEntry<?, ?>> converters = this.converters.get(key);
        if (converters == null) {
            converters = new ArrayList<>();
            this.converters.put(key, converters);
        }
        return converters;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public final synchronized ArrayList findConverters(
            @NonNull Class dataClass, @NonNull Class resourceClass) {
        ArrayList result = new ArrayList<>();

        for (String key : keys) {
            List<ConverterEntry<?, ?>> converters = this.converters.get(key);
            if (converters == null) {
                continue;
            }
            for (ConverterEntry<?, ?> entry : converters) {
                // Both checks run from supertype to subtype. For example, an entry from
                // InputStream to String matches dataClass FileInputStream with resourceClass
                // CharSequence.
                if (entry.inputType.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.outputType)
                        && !result.contains(entry.outputType)) {
                    result.add(entry.outputType);
                }
            }
        }

        return result;
    }

    public static final class ConverterEntry<T, R> {
        @NonNull public final Class<T> inputType;
        @NonNull public final Class<R> outputType;
        public final ResourceDecoder<T, R> decoder;

        public ConverterEntry(@NonNull Class<T> inputType, @NonNull Class<R> outputType, ResourceDecoder<T, R> decoder) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.decoder = decoder;
        }
    }

}
