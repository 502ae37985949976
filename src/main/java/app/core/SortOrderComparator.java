/*
 * Orders SortableItem values ascending by sortOrder; e.g. 3 against 5 yields -2, so 3 sorts first.
 */
package app.core;

import java.util.Comparator;

public final class SortOrderComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ((SortableItem) left).sortOrder - ((SortableItem) right).sortOrder;
    }
}
