/*
 * Static helper that applies a RenderEffect to a RenderNode, a call Android offers from API level
 * 31.
 */
package app.core;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderEffectCompat {
    public static void applyRenderEffect(final RenderNode renderNode, final RenderEffect effect) {
        renderNode.setRenderEffect(effect);
    }
}
