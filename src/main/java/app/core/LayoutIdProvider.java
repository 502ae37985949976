/*
 * Lets an implementer name its layout resource id.
 */
package app.core;

import androidx.annotation.LayoutRes;

public interface LayoutIdProvider {
    @LayoutRes
    int getLayoutId();
}
