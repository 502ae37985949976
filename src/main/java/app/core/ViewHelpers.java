/*
 * Static wrappers that forward calls to CoordinatorLayout and RenderNode.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewHelpers {

    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] stylableData, AttributeSet set, TypedArray attributes, int parentStyleAttr) {
        // Passes 0 as the last argument, the default style resource, so only the parent style
        // attribute applies.
        layout.saveAttributeDataForStyleable(context, stylableData, set, attributes, parentStyleAttr, 0);
    }

    public static void setCameraDistance(RenderNode renderNode, float distance) {
        // The distance is forwarded unchanged to the render node.
        renderNode.setCameraDistance(distance);
    }
}
