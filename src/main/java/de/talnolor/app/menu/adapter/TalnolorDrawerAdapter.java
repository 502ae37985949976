/*
 * Turns the drawer's entries into RecyclerView rows. getItemViewType picks a row kind from the
 * entry's type, onCreateViewHolder builds that row in code (a plain View for a divider, a TextView
 * otherwise), and onBindViewHolder fills it from the entry. The entry list and the selected tag
 * are shared state; changing either redraws every row, and each bind compares the row's tag with
 * the selected tag. A click on a clickable row goes back to the provider's onEntryClicked.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.app.menu.TalnolorDrawerProvider;
import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.DividerLineEntry;
import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the side drawer: a divider line, a headline, or an entry with icon and title. The
 * active entry is shown selected; a marker entry shows its badge after the title.
 */
public class TalnolorDrawerAdapter extends RecyclerView.Adapter<TalnolorDrawerAdapter.EntryViewHolder> {

    /**
     * Row kinds that getItemViewType returns and onCreateViewHolder switches on.
     */
    private static final int TYPE_DIVIDER = 0;
    private static final int TYPE_HEADLINE = 1;
    private static final int TYPE_ENTRY = 2;

    public final TalnolorDrawerProvider provider;
    private List<NavigationMenuEntry> entries = new ArrayList<>();
    private String selectedTag;

    public TalnolorDrawerAdapter(TalnolorDrawerProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns the adapter's own list, not a copy; TalnolorDrawerProvider.applyPendingChanges
     * copies it into a LinkedList before changing it.
     */
    @NonNull
    public List<NavigationMenuEntry> getEntries() {
        return entries;
    }

    public void setEntries(@NonNull List<NavigationMenuEntry> entries) {
        // Copies the given list, so later changes to the caller's list do not reach the shown rows
        // without another setEntries.
        this.entries = new ArrayList<>(entries);
        notifyDataSetChanged();
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        NavigationMenuEntry entry = entries.get(position);
        if (entry instanceof DividerLineEntry) {
            return TYPE_DIVIDER;
        }
        // A HeadlineEntry becomes a headline; DefaultEntry and MarkerEntry become entries even
        // when their clickable flag is false.
        return entry instanceof ClickableMenuEntry ? TYPE_ENTRY : TYPE_HEADLINE;
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_DIVIDER) {
            View line = new View(context);
            // Full width and 1dp tall; onBindViewHolder sets its colour.
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 1)));
            return new EntryViewHolder(line);
        }
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Rows are at least 48dp tall; headlines use 14sp bold text and entries 16sp.
        text.setMinHeight(dp(context, 48));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(dp(context, 16), 0, dp(context, 16), 0);
        text.setCompoundDrawablePadding(dp(context, 32));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_HEADLINE ? 14 : 16);
        if (viewType == TYPE_HEADLINE) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new EntryViewHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
        NavigationMenuEntry entry = entries.get(position);
        Context context = holder.itemView.getContext();
        if (entry instanceof DividerLineEntry) {
            // Returns early because a divider row is a plain View, and the cast to TextView below
            // would fail on it.
            holder.itemView.setBackgroundColor(((DividerLineEntry) entry).getDividerColor().getDefaultColor());
            return;
        }
        TextView text = (TextView) holder.itemView;
        if (entry instanceof TextualMenuEntry) {
            TextualMenuEntry textual = (TextualMenuEntry) entry;
            CharSequence title = textual.getTitle(context);
            // MarkerEntry's badge state 3 means no badge, so states 1 and 2 both append the same
            // marker character.
            if (entry instanceof MarkerEntry && ((MarkerEntry) entry).getBadgeState() != 3) {
                title = title + " \u25CF";
            }
            text.setText(title);
            // With no title colour, the TextView keeps whatever colour it already has.
            if (textual.getTitleTextColor(context) != null) {
                text.setTextColor(textual.getTitleTextColor(context));
            }
        }
        if (entry instanceof MarkerEntry) {
            text.setTypeface(((MarkerEntry) entry).getHighlighted() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (entry instanceof IconizedMenuEntry) {
            Drawable icon = ((IconizedMenuEntry) entry).getIcon(context);
            if (icon != null) {
                // The relative compound drawable is drawn within its bounds, so the icon is set to
                // a 24dp square; a null icon clears the start drawable.
                icon.setBounds(0, 0, dp(context, 24), dp(context, 24));
            }
            TextViewCompat.setCompoundDrawablesRelative(text, icon, null, null, null);
        }
        // With no selected tag (null), no row is selected.
        boolean selected = entry.getTag().equals(selectedTag);
        text.setSelected(selected);
        Drawable background = entry.getBackground(context);
        if (background != null) {
            ViewCompat.setBackground(text, background);
        } else {
            // With no background drawable, a selected row gets black at alpha 0x1F (31 of 255,
            // about 12%); others are transparent.
            text.setBackgroundColor(selected ? 0x1F000000 : 0);
        }
        // Rows are recycled, so a row that is not clickable must drop the listener and the
        // clickable state left by an earlier entry.
        if (entry instanceof ClickableMenuEntry && ((ClickableMenuEntry) entry).getClickable()) {
            ClickableMenuEntry clickable = (ClickableMenuEntry) entry;
            text.setOnClickListener(v -> provider.onEntryClicked(v.getContext(), clickable));
        } else {
            text.setOnClickListener(null);
            text.setClickable(false);
        }
    }

    /**
     * Converts dp to pixels and truncates the result; at density 2.0, dp(context, 48) gives 96.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Has no fields; binding reads everything from itemView.
     */
    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public EntryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
