/*
 * Displays the sort modes offered by the view model's overview state as one row of selectable text
 * buttons in a RecyclerView. setViewModel builds a SortModeAdapter, registers a SortModesObserver
 * on the sort-type LiveData and sizes the grid so that each mode gets its own column. The adapter
 * reads the mode list from the view model on every count and bind, and its selectedType decides
 * which button is drawn selected. The constructor creates the grid layout manager that
 * setViewModel later resizes, so setViewModel only works on an already constructed view.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.utils.WebContentUtils;

import app.core.ActionClickListener;
import app.core.ConnectionOverviewViewModel;
import app.core.SortModesObserver;

/**
 * Shows the available connection sort modes as a row of toggle buttons.
 */
public class ConnectionSortButtonsLayout extends RecyclerView
{
    public static final int defaultPosition = 0;

    public GridLayoutManager layoutManager;

    public ConnectionSortButtonsLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // Starts with one span because the number of modes is unknown until setViewModel supplies
        // an adapter.
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setViewModel(ConnectionOverviewViewModel viewModel, LifecycleOwner lifecycleOwner)
    {
        var adapter = new SortModeAdapter(getContext(), viewModel);

        // The observer gets both this view and the adapter, and LiveData ties the registration to
        // the owner's lifecycle.
        viewModel.getSortType().observe(lifecycleOwner, new SortModesObserver(this, adapter));

        setAdapter(adapter);

        // Span count equals the current number of modes, so all buttons share one row; for
        // example, three modes give three equal columns. GridLayoutManager needs a span count of
        // at least one, so at least one sort mode must be available here.
        layoutManager.setSpanCount(adapter.getItemCount());
    }

    public static final class SortModeAdapter extends Adapter<ViewHolder>
    {
        @NonNull
        public final Context context;

        public final ConnectionOverviewViewModel viewModel;

        @Nullable
        public TalnolorDataTypes.ConnectionSortType selectedType;

        public SortModeAdapter(@NonNull Context context, ConnectionOverviewViewModel viewModel)
        {
            this.context = context;
            this.viewModel = viewModel;
        }

        @Override
        public final int getItemCount()
        {
            // The list is read afresh on each call, so the count follows whatever the overview
            // state currently holds.
            return viewModel.getOverviewState()
                            .getAvailableSortModes()
                            .size();
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position)
        {

            // Indexes the same list that getItemCount measures, so the position always lies within
            // it.
            var data = viewModel.getOverviewState()
                                .getAvailableSortModes()
                                .get(position);

            // The cast holds because onCreateViewHolder only creates SortModeViewHolder instances.
            SortModeViewHolder sortModeViewHolder = (SortModeViewHolder) holder;

            WebContentUtils.setHtmlText(sortModeViewHolder.textView, data.getName());

            // The spoken description puts the mode name, passed through linkifyHtml, into the
            // haf_conn_sortmode_accessibility format string.
            String accessibilityString = context.getString(R.string.haf_conn_sortmode_accessibility, WebContentUtils.linkifyHtml(context, data.getName(), true));
            sortModeViewHolder.textView.setContentDescription(accessibilityString);

            // Selection is recomputed on every bind, so rebinding after selectedType changes
            // refreshes the highlighted button.
            sortModeViewHolder.textView.setSelected(selectedType == data.getSortType());

            // A new listener is made on each bind, so a recycled button always refers to the mode
            // at its current position.
            sortModeViewHolder.textView.setOnClickListener(new ActionClickListener(2, sortModeViewHolder, data));
        }

        @NonNull
        @Override
        public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // The view is inflated against the parent for its layout params but is not attached,
            // because RecyclerView attaches it. The layout's root must be a TextView or this cast
            // fails.
            TextView textView = (TextView) LayoutInflater.from(context)
                                                         .inflate(R.layout.haf_view_togglebutton_sort_option, parent, false);

            return new SortModeViewHolder(textView);
        }

        /**
         * View holder of a single sort option button.
         */
        public final class SortModeViewHolder extends ViewHolder
        {
            public TextView textView;

            public SortModeViewHolder(TextView itemView)
            {
                super(itemView);

                if (itemView instanceof TextView)
                {
                    textView = itemView;
                }
            }
        }
    }
}
