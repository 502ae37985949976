/*
 * Static pass-through that sets a ShortcutInfo builder's long-lived flag.
 */
package app.core;

import android.content.pm.ShortcutInfo;

public final class ShortcutHelper {
    public static void setLongLived(ShortcutInfo.Builder builder, boolean flag) {
        builder.setLongLived(flag);
    }
}
