/*
 * Base for building a station table's list items from the context, table state and optional top
 * banner and footer held here. Subclasses supply the item lists for the collapsed or expanded
 * state, and markConsecutiveRefreshables sets each refreshable item's flag from its neighbour.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class StationTableBuilder {
    public final Context context;
    public final StationTableState stationTableState;
    public final StationTableFooter footer;
    public final TopBanner topBanner;

    public StationTableBuilder(@NonNull Context context, @NonNull StationTableState stationTableState, @Nullable TopBanner topBanner, @Nullable StationTableFooter footer) {
        this.context = context;
        this.stationTableState = stationTableState;
        this.footer = footer;
        this.topBanner = topBanner;
    }

    public abstract List<LayoutIdProvider> buildItems(boolean expanded);

    // Marks every refreshable item that is directly followed by another refreshable item.
    public static void markConsecutiveRefreshables(List items) {
        // For example [R, R, X, R] marks the first R true and the other two false; items that are
        // not refreshable are left untouched.
        for (int i = 0; i < items.size(); i++) {
            // Every element must be a LayoutIdProvider, or the cast throws ClassCastException.
            LayoutIdProvider item = (LayoutIdProvider) items.get(i);
            if (item instanceof RefreshableItem) {
                RefreshableItem refreshableItem = (RefreshableItem) item;
                boolean followed;
                if (i < items.size() - 1) {
                    Object nextItem = items.get(i + 1);
                    followed = nextItem instanceof RefreshableItem;
                } else {
                    followed = false;
                }

                refreshableItem.followedByRefreshable = followed;
            }
        }

    }

    public abstract ArrayList buildList(boolean expanded);
}
