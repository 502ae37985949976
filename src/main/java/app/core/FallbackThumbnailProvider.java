package app.core;

import android.content.Context;

import de.talnolor.data.maps.NetworkMap;

public final class FallbackThumbnailProvider implements Function0 {
    public final NetworkMap map;
    public final Context context;

    public FallbackThumbnailProvider(Context context, NetworkMap map) {
        this.map = map;
        this.context = context;
    }

    /**
     * Asks the map on every call; nothing is cached here.
     */
    @Override
    public final Object invoke() {
        return this.map.getFallbackThumbnail(this.context);
    }
}
