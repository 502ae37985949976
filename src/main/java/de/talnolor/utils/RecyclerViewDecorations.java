/*
 * Supplies RecyclerView item decorations that pad items through getItemOffsets: a list variant
 * that gives every item side padding and a bottom gap, and a grid variant that splits the
 * horizontal spacing across columns so every inner gap is the same width. The grid variant extends
 * the list one and reuses its spacing fields, but it replaces the offset calculation entirely, so
 * the list's first-item top margin does not apply to grids.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDecorations {

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
            // Each item sets only its own bottom gap, and only the first item adds a top gap, so
            // neighbouring items are separated by one verticalSpacing rather than two.
            outRect.bottom = verticalSpacing;
            // Add top margin only for the first item
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = verticalSpacing;
            } else {
                outRect.top = 0;
            }
        }
    }

    public static class GridSpacesItemDecoration extends SpacesItemDecoration {
        public final int columnCount;
        public final boolean includeEdge;
        public final boolean reverse;

        /**
         * Defaults includeEdge to false, so the items near the end get no bottom gap.
         */
        public GridSpacesItemDecoration(int columnCount, int horizontalSpacing, int verticalSpacing, boolean reverse) {
            this(columnCount, horizontalSpacing, verticalSpacing, false, reverse);
        }

        public GridSpacesItemDecoration(int columnCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge, boolean reverse) {
            super(horizontalSpacing, verticalSpacing);
            this.columnCount = columnCount;
            this.includeEdge = includeEdge;
            this.reverse = reverse;
        }

        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Worked example with columnCount 3 and horizontalSpacing 12: columns 0, 1 and 2 get
            // mod1 of 0, 4 and 8 and mod2 of 8, 4 and 0. Each pair of neighbouring sides adds up
            // to 12, and the outer edges of the grid get 0.
            int column = position % columnCount;

            // column * horizontalSpacing / columnCount
            int mod1 = (column * this.horizontalSpacing / columnCount);
            // horizontalSpacing - (column + 1) * horizontalSpacing / columnCount
            int mod2 = (this.horizontalSpacing - (column + 1) * this.horizontalSpacing / columnCount);

            // Horizontal spacing
            outRect.left = (
                    reverse ? mod2 : mod1
            );
            // With reverse set, the two sides swap, so in the example above column 0 gets 8 on the
            // left and 0 on the right.
            outRect.right = (
                    !reverse ? mod2 : mod1
            );


            // Vertical spacing
            if (!includeEdge && position + columnCount >= parent.getAdapter().getItemCount()) {
                // Do not add space at the bottom
                return;
            } else {
                // The bottom gap is skipped for every item whose position plus columnCount reaches
                // the item count. For example, with 7 items and 3 columns, positions 4 to 6 skip
                // it unless includeEdge is set. The grid never sets a top offset.
                outRect.bottom = verticalSpacing;
            }
        }
    }
}
