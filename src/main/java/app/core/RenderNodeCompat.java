package app.core;

import android.graphics.RenderNode;

/**
 * Helpers for {@link android.graphics.RenderNode}.
 */
public final class RenderNodeCompat
{
    /**
     * Sets whether the node clips to its bounds.
     *
     * @param clipToBounds true if the node should clip to its bounds
     */
    public static void setClipToBounds(RenderNode renderNode, boolean clipToBounds)
    {
        // RenderNode exists only from API 29, so callers must check the SDK level first.
        renderNode.setClipToBounds(clipToBounds);
    }
}
