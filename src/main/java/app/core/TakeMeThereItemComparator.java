package app.core;

import java.util.Comparator;

/**
 * By the user's order; items without a place go last, by key.
 */
public final class TakeMeThereItemComparator implements Comparator<TakeMeThereItem> {
    @Override
    public int compare(TakeMeThereItem a, TakeMeThereItem b) {
        int pa = a.position < 0 ? Integer.MAX_VALUE : a.position;
        int pb = b.position < 0 ? Integer.MAX_VALUE : b.position;
        return pa != pb ? Integer.compare(pa, pb) : a.key.compareTo(b.key);
    }
}
