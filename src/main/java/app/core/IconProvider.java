/*
 * Abstract source of a Drawable icon and an associated coil ImageRequest.
 */
package app.core;

import android.graphics.drawable.Drawable;

import coil.request.ImageRequest;

public abstract class IconProvider {
    public abstract Drawable getIcon();

    public abstract ImageRequest getStyle();
}
