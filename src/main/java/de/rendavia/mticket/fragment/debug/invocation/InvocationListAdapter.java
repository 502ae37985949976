/*
 * Lists invocation events in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the shown one with DIFF and rebinds only the rows that changed. Rows are plain TextViews
 * made in code, with 8 dp padding and the theme's selectable background. Each bind writes two
 * lines of text and sets a fresh click listener bound to that row's event.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.peer.invocation.InvocationEvent;

import java.util.Date;

/**
 * The recorded library invocations, one row each: time, kind, method and result. A click on a row
 * hands its event to the callback.
 */
public class InvocationListAdapter extends ListAdapter<InvocationEvent, InvocationListAdapter.ViewHolder> {

    public interface InvocationListItemCallback {
        void onClick(@NonNull InvocationEvent event);
    }

    private static final DiffUtil.ItemCallback<InvocationEvent> DIFF = new DiffUtil.ItemCallback<InvocationEvent>() {
        @Override
        public boolean areItemsTheSame(@NonNull InvocationEvent oldItem, @NonNull InvocationEvent newItem) {
            // Two events count as one item when they share both the time in milliseconds and the
            // method name, so two calls of the same method in the same millisecond are treated as
            // one item by the diff.
            return oldItem.getTime() == newItem.getTime() && oldItem.getMethod().equals(newItem.getMethod());
        }

        @Override
        public boolean areContentsTheSame(@NonNull InvocationEvent oldItem, @NonNull InvocationEvent newItem) {
            // The result is compared with ==, so when it is an object this is identity: a new but
            // equal result counts as changed and rebinds the row.
            return areItemsTheSame(oldItem, newItem) && oldItem.getResult() == newItem.getResult();
        }
    };

    private final Resources.Theme theme;
    private final InvocationListItemCallback callback;

    public InvocationListAdapter(Resources.Theme theme, InvocationListItemCallback callback) {
        super(DIFF);
        this.theme = theme;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        TypedValue background = new TypedValue();
        // If the theme does not resolve selectableItemBackground, the row keeps no background and
        // gives no touch feedback.
        if (theme.resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            row.setBackgroundResource(background.resourceId);
        }
        // Without explicit layout params the row would get the RecyclerView's defaults.
        // MATCH_PARENT makes the whole width of the row clickable.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InvocationEvent event = getItem(position);
        TextView row = (TextView) holder.itemView;
        // The first line holds the local time to the second, two spaces and the kind. The second
        // line holds the method, an arrow and the result.
        row.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(event.getTime())) + "  " + event.getKind()
                + "\n" + event.getMethod() + " → " + event.getResult());
        row.setOnClickListener(v -> callback.onClick(event));
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
