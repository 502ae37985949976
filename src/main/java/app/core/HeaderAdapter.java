/*
 * Wraps another RecyclerView adapter and shows a list of header views ahead of its items.
 * Positions below headers.size() belong to headers and share one reserved view type. Later
 * positions are shifted down by that count and forwarded to the wrapped adapter for type, creation
 * and binding. Change notices from the wrapped adapter are re-sent through an inner observer,
 * shifted up by the same count, so the two position spaces stay in step.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;

import java.util.ArrayList;

public final class HeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved type for header rows. If the wrapped adapter returned this value for its own rows,
     * they would get a header holder and be bound as headers.
     */
    private static final int HEADER_VIEW_TYPE = 4323;
    /**
     * Header views in display order. Each is moved into a holder's container when bound, so a
     * header has at most one parent at a time.
     */
    public final ArrayList<View> headers = new ArrayList<>(1);
    public final RecyclerView.Adapter<VH> wrappedAdapter;
    public final HeaderDataObserver dataObserver = new HeaderDataObserver();

    public HeaderAdapter(@NonNull TalnolorDrawerAdapter adapter) {
        wrappedAdapter = (RecyclerView.Adapter<VH>) (RecyclerView.Adapter) adapter;
    }


    @Override
    public final int getItemCount() {
        return headers.size() + wrappedAdapter.getItemCount();
    }


    @Override
    public final int getItemViewType(int position) {
        // Example: with 2 headers, position 1 gives -1 and is a header, while position 5 gives
        // wrapped index 3.
        int index = position - headers.size();
        return index < 0 ? HEADER_VIEW_TYPE : wrappedAdapter.getItemViewType(index);
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;

            // get view
            View header = headers.get(position);

            // remove previously added view
            ViewGroup container = vh.container;
            // Holders are recycled, so a container may still hold the header it showed before.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            // remove view from its current parent (if any)
            ViewParent parent = header.getParent();
            // A view can have only one parent, and addView throws if the header is still attached
            // elsewhere, for example to another recycled holder.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(header);
            }

            // add view to adapter
            container.addView(header);
        } else {
            int index = position - headers.size();
            ((RecyclerView.Adapter) wrappedAdapter).onBindViewHolder(holder, index);
        }

    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each header row gets an empty full-width FrameLayout, and the actual header view is
        // added at bind time.
        if (viewType == HEADER_VIEW_TYPE) {
            Context context = parent.getContext();
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(frameLayout);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public final void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Hooks the inner observer onto the wrapped adapter so that its changes reach this
        // adapter's observers.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);
        super.registerAdapterDataObserver(observer);
    }


    @Override
    public final void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
    }


    /**
     * Holds the FrameLayout created in onCreateViewHolder; onBindViewHolder puts the header view
     * inside it.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;

        public HeaderViewHolder(FrameLayout view) {
            super(view);
            container = view;
        }

    }


    /**
     * Observer to refire the wrapped adapter changes
     */
    public final class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public final void onChanged() {
            notifyDataSetChanged();
        }


        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            // Wrapped position 0 is outer position headers.size(). For example, with 1 header, a
            // change at 3 for 2 items is reported at 4.
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }


        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }


        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are reported as a full refresh instead of shifting the from and to positions.
            notifyDataSetChanged();
        }


        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }


        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
        }

    }

}
