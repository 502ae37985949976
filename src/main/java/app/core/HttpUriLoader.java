/*
 * Adapts http and https Uris to a loader keyed by UrlModel. handles accepts a Uri only when its
 * scheme is in SCHEMES. buildLoadData wraps the Uri's string form in a UrlModel and passes the
 * same width, height and options to that loader. The Factory gets the delegate from the registry
 * for UrlModel to InputStream.
 */
package app.core;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements LoadRegistry<Uri, Data> {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[]{"http","https"})));
    public final LoadRegistry<UrlModel, Data> loader;

    public HttpUriLoader(LoadRegistry<UrlModel, Data> loader) {
        this.loader = loader;
    }

    @Override
    public boolean handles(@androidx.annotation.NonNull Uri model) {
        // The scheme match is case-sensitive, and a Uri without a scheme gives null, which the set
        // never contains.
        return SCHEMES.contains(model.getScheme());
    }

    @Override
    public LoadRegistry.LoadEntry<Data> buildLoadData(@androidx.annotation.NonNull Uri uri, int width, int height, @androidx.annotation.NonNull TranscodeOptions options) {
        return loader.buildLoadData(new UrlModel(uri.toString()), width, height, options);
    }

    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        @Override
        @androidx.annotation.NonNull
        public LoadRegistry<Uri, InputStream> build(ModelLoaderRegistry multiModelLoaderFactory) {
            return new HttpUriLoader<>(multiModelLoaderFactory.getLoader(UrlModel.class, InputStream.class));
        }
    }
}
