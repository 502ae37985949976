/*
 * Reads the aggregate child kind set from the head of a layout node's node chain.
 */
package app.core;

import androidx.compose.ui.node.LayoutNode;

public final class LayoutNodeUtils {

    public static int getAggregateChildKindSet(LayoutNode layoutNode) {
        return layoutNode.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }
}
