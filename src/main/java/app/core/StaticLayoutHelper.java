/*
 * Static helper that sets a line break configuration on a StaticLayout builder, passing both
 * values through unchanged.
 */
package app.core;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class StaticLayoutHelper {

    public static void applyLineBreakConfig(final StaticLayout.Builder builder,
            final LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
