/*
 * Looks up loaders for a model class, and optionally a data class, by building the factory of each
 * matching registered entry with this registry as the argument. A factory may call back into the
 * registry, so recursionGuard holds the entries currently being built and lookups skip them
 * instead of recursing forever. The lookup methods are synchronized on the instance. Any failure
 * clears the guard before rethrowing, so later lookups start clean.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModelLoaderRegistry {

    /**
     * Lookups visit entries in list order, so registration order decides result order.
     */
    public final ArrayList<Entry<?,?>> entries;
    public final MultiFactory multiFactory;
    /**
     * Entries whose factory build is in progress on the current call chain.
     */
    public final HashSet<Entry<?,?>> recursionGuard;
    public final Pools.Pool<List<Throwable>> listPool;

    public static final MultiFactory defaultMultiFactory = new MultiFactory();
    public static final EmptyLoader emptyLoader = new EmptyLoader();

    public ModelLoaderRegistry(@NonNull ObjectPools.FactoryPool listPool) {
        MultiFactory multiFactory = defaultMultiFactory;
        entries = new ArrayList();
        recursionGuard = new HashSet();
        this.listPool = listPool;
        this.multiFactory = multiFactory;
    }

    @NonNull
    public final <Model, Data> LoadRegistry<Model, Data> buildLoader(@NonNull Entry<?, ?> entry) {
        LoadRegistry loadRegistry = entry.factory.build(this);
        Checks.checkNotNull(loadRegistry);
        return loadRegistry;
    }

    @NonNull
    public final synchronized <Model, Data> LoadRegistry<Model, Data> getLoader(@NonNull Class<Model> modclass, @NonNull Class<Data> dataclass) {
        try {
            ArrayList arraylist = new ArrayList();
            Iterator iterator = entries.iterator();
            boolean flag = false;
            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                // Skipping an entry that is already under construction sets flag, so an empty
                // result can be answered with emptyLoader rather than an error.
                if (recursionGuard.contains(entry))
                    flag = true;
                else {
                    if (entry.modelClass.isAssignableFrom(modclass) && entry.dataClass.isAssignableFrom(dataclass)) {
                        // The entry is added before its build and removed after it, so nested
                        // lookups made by its factory do not select it again.
                        recursionGuard.add(entry);
                        arraylist.add(buildLoader(entry));
                        recursionGuard.remove(entry);
                    }
                }
            }
            // Several matches are combined into one MultiLoadRegistry that uses the pooled error
            // lists; a single match is returned as is.
            if (arraylist.size() > 1)
                return new MultiLoadRegistry<>(arraylist, listPool);
            if (arraylist.size() == 1)
                return (LoadRegistry<Model, Data>) (LoadRegistry<Model, Data>) arraylist.get(0);
            // No match but at least one skipped entry returns the loader that handles nothing; no
            // match at all throws.
            if (flag)
                return (LoadRegistry<Model, Data>) emptyLoader;
            throw new ComponentRegistry.NoLoaderAvailableException(modclass, dataclass);
        } catch (Throwable e) {
            // Leaves no stale guard entries behind after a failed build.
            recursionGuard.clear();
            throw e;
        }
    }

    @NonNull
    public final synchronized ArrayList getDataClasses(@NonNull Class modelClass) {
        ArrayList result = new ArrayList();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass))
                result.add(entry.dataClass);
        }
        return result;
    }

    @NonNull
    public final synchronized ArrayList getLoaders(@NonNull Class modclass) {
        try {
            ArrayList arraylist = new ArrayList();
            for (Entry entry : entries) {
                if (recursionGuard.contains(entry) || !entry.modelClass.isAssignableFrom(modclass))
                    continue;
                recursionGuard.add(entry);
                LoadRegistry loadRegistry = entry.factory.build(this);
                Checks.checkNotNull(loadRegistry);
                arraylist.add(loadRegistry);
                recursionGuard.remove(entry);
            }
            return arraylist;
        } catch (Throwable e) {
            recursionGuard.clear();
            throw e;
        }
    }

    public static final class MultiFactory {

        public MultiFactory() {
        }
    }

    /**
     * Loader that handles no model and yields no load data.
     */
    public static final class EmptyLoader implements LoadRegistry<Object, Object> {

        public EmptyLoader() {
        }

        @Override
        @Nullable
        public final LoadRegistry.LoadEntry<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull TranscodeOptions options) {
            return null;
        }

        @Override
        public final boolean handles(@NonNull Object model) {
            return false;
        }
    }

    public static final class Entry<Model, Data> {

        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final LoadRegistryFactory<? extends Model, ? extends Data> factory;

        public Entry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull LoadRegistryFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
