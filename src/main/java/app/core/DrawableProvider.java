/*
 * Supplies a drawable on demand, resolved against the given context.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getDrawable(Context context);
}
