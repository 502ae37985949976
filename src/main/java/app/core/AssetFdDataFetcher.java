/*
 * Opens a named asset through the AssetManager as a ParcelFileDescriptor, closes such descriptors,
 * and declares ParcelFileDescriptor as the data class it produces.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class AssetFdDataFetcher extends AssetDataFetcher {
    @Override
    @NonNull
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void close2(Object data) throws IOException {
        ((ParcelFileDescriptor)data).close();
    }

    @Override
    public final Object open(AssetManager manager, String path) throws IOException {
        // openFd returns an AssetFileDescriptor, and only its underlying ParcelFileDescriptor is
        // handed back; close2 later closes that descriptor.
        return manager.openFd(path).getParcelFileDescriptor();
    }

    protected AssetFdDataFetcher() {
        super(null, null);
    }
}
