package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Reports the row's collection position without counting the rows of view type 2 or 3 before it.
 */
public final class CollectionItemDelegate extends AccessibilityDelegateCompat {

    public final SectionedListController.RowBinder adapterHolder;
    public final int positionCount;
    public final boolean selectable;

    public CollectionItemDelegate(SectionedListController.RowBinder adapterHolder, int rowCount, boolean selectable) {
        this.adapterHolder = adapterHolder;
        this.positionCount = rowCount;
        this.selectable = selectable;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(@NonNull View view, @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Starts from positionCount and subtracts one for each type 2 or 3 row among the first
        // positionCount rows. With rowCount 5 and rows 1 and 3 of type 2, position is 3.
        int position = positionCount;
        for (int index = 0; index < positionCount; ++index) {
            int viewType = adapterHolder.adapter.listAdapter.getItemViewType(index);
            if (viewType == 2 || viewType == 3) {
                --position; // Rows of these view types are not counted.
            }
        }
        // The item spans one row and one column, and its selected state is read from the view.
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                position, 1, 1, 1, selectable, view.isSelected());
        accessibilityNodeInfo.setCollectionItemInfo(itemInfo);
    }
}
