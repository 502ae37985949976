/*
 * Sets a LocusId on a ShortcutInfo builder; LocusId needs Android API 29 or later.
 */
package app.core;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;

public final class ShortcutLocusHelper {
    public static void setLocusId(final ShortcutInfo.Builder builder, final LocusId locusId) {
        builder.setLocusId(locusId);
    }
}
