package de.rendavia.mticket.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Small list helpers of the shop.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** The list, or an empty list for null. */
    @NonNull
    public static <T> List<T> safe(@Nullable List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    public static boolean isListEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    /** True when there is no block or no block has a field. */
    public static boolean isLayoutBlockListEmpty(@Nullable List<BaseLayoutBlock> blocks) {
        if (blocks == null) {
            return true;
        }
        for (BaseLayoutBlock block : blocks) {
            if (block != null && !block.getFields().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** A new modifiable list of the items. */
    @SafeVarargs
    @NonNull
    public static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @NonNull
    public static <T> List<T> unmodifiable(@NonNull T[] items) {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    /** The list cut into consecutive pieces of at most size items (the last one may be shorter). */
    @NonNull
    public static <T> List<List<T>> chopList(@NonNull List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            pieces.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + size))));
        }
        return pieces;
    }
}
