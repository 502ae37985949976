/*
 * Static wrapper that forwards a source value unchanged to a ContentInfo.Builder.
 */
package app.core;

import android.view.ContentInfo;

/**
 * Compat for {@link android.view.ContentInfo.Builder#setSource(int)}
 */
public final class ContentInfoBuilderHelper {

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
}
