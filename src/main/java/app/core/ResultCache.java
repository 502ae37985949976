package app.core;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Concurrent cache from lists of type wrappers to results that hold serializers of T.
 */
public final class ResultCache<T> {

    public final ConcurrentHashMap<List<KTypeWrapper>, Result<KSerializer<T>>> cache = new ConcurrentHashMap<>();

}
