/*
 * Static helper that sets a RenderNode's rotation around the X axis.
 */
package app.core;

import android.graphics.RenderNode;

public final class RenderNodeCompat2 {
    public static void setRotationX(RenderNode node, float rotationX) {
        node.setRotationX(rotationX);
    }
}
