/*
 * Wraps a map and a context as a no-argument Kotlin function that yields the map's fallback
 * thumbnail drawable.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.data.maps.NetworkMap;

import kotlin.jvm.functions.Function0;

public final class FallbackThumbnailProvider implements Function0<Drawable> {
    public final NetworkMap map;
    public final Context context;

    public FallbackThumbnailProvider(Context context, NetworkMap map) {
        this.map = map;
        this.context = context;
    }

    @Override
    public final Drawable invoke() {
        // Each invoke asks the map again; nothing is cached here.
        return this.map.getFallbackThumbnail(this.context);
    }
}
