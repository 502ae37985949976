/*
 * RecyclerView adapter for a history list with mixed row types: location, connection and
 * connection-request entries, nearby favourites, a take-me-there bar, an empty-list message and
 * section headers. Each HistoryViewModel supplies its view type and a stable id.
 * onCreateViewHolder maps the type to a layout and a holder, and onBindViewHolder fills the holder
 * from the matching model. updateItems replaces the list through a DiffUtil diff. When rows move,
 * it scrolls back to the row that was first fully visible before the update, using the layout
 * manager captured when the adapter was attached.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel;
import de.talnolor.data.history.viewmodels.HeaderHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryViewModel;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;
import de.talnolor.ui.history.view.HistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.NearbyFavoriteItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Current rows, read by the count, type, id and bind methods; updateItems diffs against this
     * list before replacing its contents.
     */
    @NonNull
    public final ArrayList<HistoryViewModel> items = new ArrayList<>();
    /**
     * Set on the empty-list add button at bind time, so it must be assigned before rows are bound
     * to take effect.
     */
    @Nullable
    public View.OnClickListener emptyListClickListener;
    @Nullable
    public HistoryItemClickListener itemClickListener;
    /**
     * Read only when a take-me-there holder is created; changing it later does not reach holders
     * already made.
     */
    @Nullable
    public TakeMeThereView.ItemClickListener takeMeThereListener;
    @Nullable
    public TakeMeThereItemView.EditItemClickListener takeMeThereItemListener;
    /**
     * Null unless the attached RecyclerView uses a LinearLayoutManager; while it is null, scroll
     * restoration is skipped.
     */
    @Nullable
    public LinearLayoutManager layoutManager = null;

    /**
     * Stable ids come from each model's getItemId, letting RecyclerView keep the views of rows
     * that survive an update.
     */
    public HistoryAdapter() {
        this.setHasStableIds(true);
    }



    /**
     * Forwards DiffUtil updates to the adapter as range notifications and reapplies the scroll
     * position captured before the update.
     */
    public final class ScrollRestoringUpdateCallback implements ListUpdateCallback {

        public final int scrollPosition;
        public final int scrollOffset;

        public ScrollRestoringUpdateCallback(int scrollPosition, int scrollOffset) {
            this.scrollPosition = scrollPosition;
            this.scrollOffset = scrollOffset;
        }

        @Override
        public void onInserted(int localPosition, int count) {
            HistoryAdapter.this.notifyItemRangeInserted(localPosition, count);
        }

        @Override
        public void onRemoved(int localPosition, int count) {
            HistoryAdapter.this.notifyItemRangeRemoved(localPosition, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            HistoryAdapter.this.notifyItemMoved(fromPosition, toPosition);
            // After a move notification, jumps back to the row that was first fully visible before
            // the update, at its old offset, so moved rows do not shift the visible list; -1 means
            // no position was captured.
            LinearLayoutManager layoutManager = HistoryAdapter.this.layoutManager;
            if (layoutManager != null) {
                if (this.scrollPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(this.scrollPosition, this.scrollOffset);
                }
            }
        }
        @Override
        public void onChanged(int position, int count, Object payload) {
            HistoryAdapter.this.notifyItemRangeChanged(position, count, payload);
        }
    }

    /**
     * Callback for clicks on rows backed by a history item.
     */
    public interface HistoryItemClickListener<T> {
        void onItemClick(@NonNull HistoryItem<T> item);
    }

    public final class HistoryItemViewHolder<T> extends RecyclerView.ViewHolder {

        public final HistoryItemView<T> historyItemView;

        public HistoryItemViewHolder(final HistoryItemView<T> historyItemView) {
            super(historyItemView);
            this.historyItemView = historyItemView;
            // One listener per holder reads the adapter's current item listener and the view's
            // current item at click time, so rebinding or swapping listeners needs no
            // re-registration; a click with no listener or no item is ignored.
            this.historyItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    HistoryItemClickListener<T> historyItemClickListener =
                            HistoryItemViewHolder.this.getAdapter().itemClickListener;
                    if (historyItemClickListener != null) {
                        HistoryItem item = HistoryItemViewHolder.this.historyItemView.item;
                        if (item != null) {
                            historyItemClickListener.onItemClick(item);
                        }
                    }
                }
            });
        }

        final HistoryAdapter getAdapter() {
            return HistoryAdapter.this;
        }
    }
    public final class TakeMeThereViewHolder extends RecyclerView.ViewHolder {

        /**
         * Expects the inflated layout to contain a TakeMeThereView with id takemethere_bar, which
         * receives the adapter's current listeners at creation.
         */
        public TakeMeThereViewHolder(View takeMeThereView) {
            super(takeMeThereView);
            ((TakeMeThereView) takeMeThereView.findViewById(R.id.takemethere_bar))
                    .setListener(
                            HistoryAdapter.this.takeMeThereListener,
                            HistoryAdapter.this.takeMeThereItemListener,
                            "tripplanner");
        }
    }

    public final class EmptyListViewHolder extends RecyclerView.ViewHolder {

        public final TextView emptyText;
        public final Button addButton;

        public EmptyListViewHolder(View emptyListView) {
            super(emptyListView);
            this.emptyText = (TextView) emptyListView.findViewById(R.id.text_history_empty_list);
            this.addButton = (Button) emptyListView.findViewById(R.id.button_history_empty_list_add);
        }
    }


    /**
     * Ids also drive DiffUtil's areItemsTheSame, so two models with equal ids are treated as the
     * same row.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }



    /**
     * Must run on the UI thread. It captures the first fully visible position and its top edge,
     * diffs the old rows against the new ones, swaps the data, then dispatches notifications; the
     * diff is computed before items is cleared because the callback reads the old list.
     */
    @UiThread
    public void updateItems(@Nullable List<HistoryViewModel> newItems) {

        int scrollPosition;
        int scrollOffset;
        LinearLayoutManager layoutManagerLocal = this.layoutManager;
        if (layoutManagerLocal != null) {
            // findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no
            // row is fully visible.
            scrollPosition = layoutManagerLocal.findFirstCompletelyVisibleItemPosition();
        } else {
            scrollPosition = -1;
        }

        LinearLayoutManager layoutManager;
        View firstView;
        if (scrollPosition != -1 && (layoutManager = this.layoutManager) != null && (firstView = layoutManager
                .findViewByPosition(scrollPosition)) != null) {
            // The offset is the view's decorated top minus its top decoration, which is the top of
            // the item itself; e.g. a decorated top of 40 with a 10px divider above gives 30.
            int top = this.layoutManager.getDecoratedTop(firstView);
            int topDecorationHeight = this.layoutManager.getTopDecorationHeight(firstView);
            scrollOffset = top - topDecorationHeight;
        } else {
            // With no position, or no laid-out view for it, restoration uses offset 0.
            scrollOffset = 0;
        }

        List<HistoryViewModel> actualItems = newItems;
        // A null list is treated as empty, which diffs every old row into a removal.
        if (newItems == null) {
            actualItems = new ArrayList<>();
        }
        DiffUtil.Callback diffCallback = new HistoryDiffCallback(this.items, actualItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        // Clearing mutates the same list the diff callback holds as oldItems, so this must come
        // after calculateDiff.
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        // Notifications go out after the data swap, because RecyclerView expects the adapter to
        // already reflect the new list.
        diffResult.dispatchUpdatesTo(new ScrollRestoringUpdateCallback(scrollPosition, scrollOffset));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captures the layout manager for scroll restoration; any non-linear manager stores null
        // and disables it.
        LinearLayoutManager l =
                recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? (LinearLayoutManager) recyclerView.getLayoutManager()
                : null;
        this.layoutManager = l;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types are the models' getType values 0 to 6; any other value throws.
        switch (viewType) {
            case 0: //LOCATION
                // Each item-view layout's root must be the cast view class, otherwise creation
                // fails with ClassCastException.
                return new HistoryItemViewHolder<>(
                        (LocationHistoryItemView) inflate2(R.layout.haf_view_history_item_location, parent)
                );
            case 1: //CONNECTION
                return new HistoryItemViewHolder<>(
                        (ConnectionHistoryItemView) inflate2(R.layout.haf_view_history_item_connection, parent)
                );
            case 2: //CONNECTION_REQUEST
                return new HistoryItemViewHolder<>(
                        (ConnectionRequestHistoryItemView) inflate2(R.layout.haf_view_history_item_connection_request, parent)
                );
            case 3: //TAKEMETHERE
                return new TakeMeThereViewHolder(inflate2(R.layout.haf_take_me_there_with_divider, parent));
            case 4: //EMPTYLIST
                return new EmptyListViewHolder(inflate2(R.layout.haf_view_history_item_empty_list, parent));
            case 5: //HEADER
                return new HeaderViewHolder(inflate2(R.layout.haf_history_section_header, parent));
            case 6: //NEARBY_FAVORITES
                return new HistoryItemViewHolder<>(
                        (NearbyFavoriteItemView) inflate2(R.layout.haf_view_history_item_nearby_favorite, parent)
                );
            default:
                throw new IllegalStateException("Unknown view type");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Binding applies only when the model and holder types match; a mismatch, or the
        // take-me-there row, binds nothing.
        HistoryViewModel viewModel = items.get(position);
        if (viewModel instanceof HistoryItemHistoryViewModel &&
                viewHolder instanceof HistoryItemViewHolder) {

            HistoryItemViewHolder holder = (HistoryItemViewHolder) viewHolder;
            HistoryItemHistoryViewModel casted = (HistoryItemHistoryViewModel) viewModel;
            holder.historyItemView.setHistoryItem(casted.getHistoryItem());
            return;
        }

        if (viewModel instanceof HeaderHistoryViewModel &&
                viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            HeaderHistoryViewModel casted = (HeaderHistoryViewModel) viewModel;
            // A title resource of 0 means no title, so the text is cleared instead of passing 0 to
            // setText(int), which would throw.
            if (casted.getTitleRes() != 0) {
                holder.titleView.setText(casted.getTitleRes());
            } else {
                holder.titleView.setText(null);
            }
            return;
        }

        if (viewModel instanceof EmptyListTextHistoryViewModel &&
                viewHolder instanceof EmptyListViewHolder) {
            EmptyListViewHolder holder = (EmptyListViewHolder) viewHolder;
            EmptyListTextHistoryViewModel casted = (EmptyListTextHistoryViewModel) viewModel;
            int textRes = casted.getTextRes();
            holder.emptyText.setText(textRes);
            int buttonRes = casted.getButtonRes();
            // A button resource of 0 hides the button; otherwise the button is shown, labelled and
            // wired to emptyListClickListener, which may be null.
            if (buttonRes == 0) {
                holder.addButton.setVisibility(View.GONE);
            } else {
                holder.addButton.setVisibility(View.VISIBLE);
                holder.addButton.setText(casted.getButtonRes());
                holder.addButton.setOnClickListener(this.emptyListClickListener);
            }
            return;
        }

    }

    /**
     * Expects a TextView with id text in the header layout.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text);
        }
    }

    /**
     * Compares rows by stable id for identity and by the model's own areContentsTheSame for
     * changes.
     */
    public static final class HistoryDiffCallback extends DiffUtil.Callback {

        public final List<HistoryViewModel> oldItems;
        public final List<HistoryViewModel> newItems;

        /**
         * Holds references to the lists, not copies; oldItems is the adapter's live list.
         */
        public HistoryDiffCallback(@NonNull ArrayList<HistoryViewModel> items, @NonNull List<HistoryViewModel> historyViewModels) {
            this.oldItems = items;
            this.newItems = historyViewModels;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(
                int oldItemPosition, int newItemPosition) {
            HistoryViewModel oldItem = this.oldItems.get(oldItemPosition);
            HistoryViewModel newItem = this.newItems.get(newItemPosition);
            return oldItem.getItemId() == newItem.getItemId();

        }

        @Override
        public boolean areContentsTheSame(
                int oldItemPosition, int newItemPosition) {
            return this.oldItems.get(oldItemPosition).areContentsTheSame(this.newItems.get(newItemPosition));
        }
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can add the view itself while still using
     * the parent's layout params.
     */
    public static View inflate2( @LayoutRes int resId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return inflater.inflate(resId, parent, false);
    }
}
