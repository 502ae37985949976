/*
 * Static helper that shifts a RenderNode's top and bottom by the same offset.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeCompat3 {
    public static void offsetVertically(final RenderNode node, final int offset) {
        node.offsetTopAndBottom(offset);
    }
}
