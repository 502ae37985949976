/*
 * Compares two LayoutNode objects by returning the result of LayoutNode.a for them unchanged.
 */
package app.core;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

public final class LayoutNodeComparator implements Comparator<LayoutNode> {

    @Override
    public final int compare(LayoutNode t0, LayoutNode t1) {
        return LayoutNode.a(t0, t1);
    }
}
