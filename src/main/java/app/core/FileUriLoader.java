/*
 * Turns a string model into a Uri and hands it to a Uri loader for the same data type, so plain
 * paths and URI strings load alike. Empty strings, and Uris the wrapped loader refuses, give a
 * null load entry instead of an error. The three nested factories build it from a registry's Uri
 * loader for asset descriptors, parcel descriptors or input streams.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

public final class FileUriLoader<Data> implements LoadRegistry<String, Data> {
    public final LoadRegistry<Uri, Data> uriLoader;

    public FileUriLoader(LoadRegistry<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public final LoadRegistry.LoadEntry<Data> buildLoadEntry(@NonNull String model,
            int width,
            int height,
            @NonNull Options options) {
        boolean isEmpty = TextUtils.isEmpty(model);
        Uri uri = null;
        if (!isEmpty) {
            // A leading slash (char 47) means an absolute path, so "/data/a.png" goes straight to
            // a file Uri without parsing.
            if (model.charAt(0) == 47) {
                uri = Uri.fromFile(new File(model));
            } else {
                Uri uri2 = Uri.parse(model);
                // Text without a scheme, such as "img/a.png", is treated as a relative file path
                // rather than a bare URI.
                if (uri2.getScheme() == null) {
                    uri = Uri.fromFile(new File(model));
                } else {
                    uri = uri2;
                }
            }
        }
        if (uri != null && uriLoader.handles(uri)) {
            return uriLoader.buildLoadEntry(uri, width, height, options);
        } else {
            return null;
        }
    }

    @Override
    public final boolean handles(@NonNull String model) {
        // Accepts every string; rejection happens later, in buildLoadEntry, by returning null.
        return true;
    }

    public static final class AssetFileDescriptorFactory implements LoadRegistryFactory<String, AssetFileDescriptor> {
        @Override
        public final LoadRegistry<String, AssetFileDescriptor> build(@NonNull ModelLoaderRegistry registry) {
            return new FileUriLoader<>(registry.getLoader(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class ParcelFileDescriptorFactory implements LoadRegistryFactory<String, ParcelFileDescriptor> {
        @NonNull
        @Override
        public final LoadRegistry<String, ParcelFileDescriptor> build(@NonNull ModelLoaderRegistry registry) {
            return new FileUriLoader<>(registry.getLoader(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class InputStreamFactory implements LoadRegistryFactory<String, InputStream> {

        @NonNull
        @Override
        public final LoadRegistry<String, InputStream> build(@NonNull ModelLoaderRegistry registry) {
            return new FileUriLoader<>(registry.getLoader(Uri.class, InputStream.class));
        }
    }
}
