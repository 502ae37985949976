/*
 * Contract for an image-loading provider built on Coil. It creates or loads sessions for image
 * requests and exposes the component registry and a loader builder. Static and default helpers
 * reach the app's shared provider and the locator's components.
 */
package app.core;

import android.content.Context;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.request.DefaultRequestOptions;
import coil.request.ImageRequest;
import coil.util.ImageLoaderOptions;

public interface ComponentProvider {

    RequestHandle createSession(ImageRequest request);

    /**
     * The continuation is typed to receive an IconProvider.
     */
    Object loadSession(ImageRequest request, Continuation2<? super IconProvider> continuation);

    ComponentRegistry getComponents();

    ImageLoader.Builder getImageLoader();

    /** The app's shared provider (see {@link ComponentHolder#getSharedComponent}). */
    static ComponentProvider of(Context context) {
        return ComponentHolder.getSharedComponent(context);
    }

    /** The component registered for exactly {@code type} with the shop's component locator. */
    default <T> T getComponent(Context context, Class<T> type) {
        return de.rendavia.mticket.di.core.ComponentLocator.INSTANCE.getComponent(context, type);
    }

    public static final class ProviderConfig {

        public final Context context;

        public final DefaultRequestOptions dataSource;
        public final ImageLoaderOptions cache;

        public ProviderConfig(Context context) {
            // Stores the application context rather than the passed one, so a long-lived config
            // does not hold on to an Activity.
            this.context = context.getApplicationContext();
            // Each config gets its own fresh default request options and loader options.
            this.dataSource = new DefaultRequestOptions();
            this.cache = new ImageLoaderOptions();
        }

    }

}
