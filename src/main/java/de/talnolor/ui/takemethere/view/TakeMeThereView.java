/*
 * A horizontal row of TakeMeThereItemViews. historyObserver rebuilds it on every change it
 * receives: it makes one item per history entry, or per template item when the list is null or
 * empty. It then adds one empty item when there are fewer than maxItemCount items, and gives every
 * child the shared click listener. maxItemCount comes from config, with 5 as the default. Style
 * attributes set the item text colour and the drag-and-drop layout. Attaching posts a
 * RefreshMenuCallback to the UI thread. Detaching removes historyObserver from the quick-access
 * location history's live items. In RTL layouts, divider placement and left padding are adjusted.
 */
package de.talnolor.ui.takemethere.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.data.history.SmartLocationResourceProvider;
import de.talnolor.utils.AppUtils;

import app.core.AppSettings;
import app.core.ConfigStore;
import app.core.RefreshMenuCallback;
import app.core.TakeMeThereEditItemListener;
import app.core.TakeMeThereItemOnClickListener;

import java.util.List;

public class TakeMeThereView extends LinearLayoutCompat {

    /**
     * For example, with three history entries and maxItemCount 5 there are four children: three
     * filled items and one empty. With five or more entries, no empty item is added.
     */
    public final Observer<List<HistoryItem<SmartLocationCandidate>>> historyObserver = new Observer<List<HistoryItem<SmartLocationCandidate>>>() {
        @Override
        public void onChanged(@Nullable List<HistoryItem<SmartLocationCandidate>> historyItemList) {
            // if the history is null or empty, the template items are shown instead
            removeAllViews();
            SmartLocationResourceProvider provider = new SmartLocationResourceProvider(getContext());
            boolean fallback = historyItemList == null || historyItemList.isEmpty();
            // A new provider is built on every change, and its template list is read again for
            // each index.
            final int listSize = fallback ? provider.getTemplateItems().size() : historyItemList.size();

            for (int i = 0; i < listSize; i++) {
                SmartLocationCandidate candidate = fallback ? provider.getTemplateItems().get(i) : historyItemList.get(i).getData();
                TakeMeThereItemView item = TakeMeThereItemView.create(TakeMeThereView.super.getContext(), candidate, TakeMeThereView.this, itemTextColor, dragAndDropStyle);
                item.setEditItemClickListener(dragListener);
                // Template items are tagged 0, and history items are tagged with their candidate's
                // location.
                item.setTag(R.id.tag_drag_and_drop, fallback ? 0 : candidate.getLocation());
                addView(item);
            }

            // Entries beyond maxItemCount are not trimmed here; this check only decides whether an
            // empty item is added.
            if (listSize < maxItemCount) {
                TakeMeThereItemView item = TakeMeThereItemView.create(TakeMeThereView.super.getContext(), SmartLocationCandidate.getEmpty(), TakeMeThereView.this, itemTextColor, dragAndDropStyle);
                item.setEditItemClickListener(dragListener);
                addView(item);
            }

            for (int i = 0; i < getChildCount(); i++) {
                // TakeMeThereItemView overrides setOnClickListener, so this stores
                // itemOnClickListener in each item's clickListener field rather than replacing its
                // view click handler.
                getChildAt(i).setOnClickListener(itemOnClickListener);
            }
        }
    };

    /**
     * A default style resource of 0 means no default style is applied when the attributes are
     * read.
     */
    public static final int DEFAULT_STYLE_RES = 0;
    @Nullable
    public TakeMeThereItemView.EditItemClickListener editItemListener;
    public TakeMeThereEditItemListener dragListener;
    public final int maxItemCount;
    public int paddingLeftBase;
    public int paddingRightBase;
    public int paddingBottomBase;
    public int paddingTopBase;
    public int itemTextColor;
    public boolean dragAndDropStyle;
    public String trackingKey;
    public ItemClickListener itemClickListener;
    public TakeMeThereItemOnClickListener itemOnClickListener;

    public TakeMeThereView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ConfigStore configStore = AppSettings.settings.configStore;
        // If parsing the config value throws for any reason, maxCount stays 5. A parsed value is
        // used as it is, so 0 or a negative number means no empty item is ever added.
        int maxCount = 5;
        try {
            maxCount = Integer.parseInt(configStore.getString("TAKEMETHERE_MAX_ITEM_COUNT", null));
        } catch (Exception e) {
        }
        maxItemCount = maxCount;

        setOrientation(LinearLayoutCompat.HORIZONTAL);

        // The padding from construction is kept so the RTL adjustment always starts from the
        // original values and never from an already reduced padding.
        paddingLeftBase = getPaddingLeft();
        paddingRightBase = getPaddingRight();
        paddingBottomBase = getPaddingBottom();
        paddingTopBase = getPaddingTop();

        dragListener = new TakeMeThereEditItemListener(this);
        // The listeners are created once here and passed to every item that historyObserver
        // builds.
        itemOnClickListener = new TakeMeThereItemOnClickListener(this, 2);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TakeMeThereView, 0, DEFAULT_STYLE_RES);
        try {
            itemTextColor = typedArray.getColor(R.styleable.TakeMeThereView_haf_itemTextColor, ContextCompat.getColor(getContext(), R.color.haf_text_normal));
            dragAndDropStyle = typedArray.getBoolean(R.styleable.TakeMeThereView_item_style_drag_and_drop, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading a colour or flag throws.
            typedArray.recycle();
        }
    }

    /**
     * In RTL layouts a divider is placed before the child at the given index if the middle divider is shown
     * and a visible child exists at or after that index.
     *
     * @param index the found index.
     * @return true if the divider should be drawn.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final boolean hasDividerBeforeChildAt(int index) {
        if (!ViewUtils.isLayoutRtl(this)) {
            return super.hasDividerBeforeChildAt(index);
        }

        // Without middle dividers, no divider comes before any child.
        if ((getShowDividers() & SHOW_DIVIDER_MIDDLE) == 0) {
            return false;
        } else {
            // Unlike the base check, any visible child at or after the index counts, not only the
            // child at the index.
            for (int i = index; i < getChildCount(); i++) {
                if (getChildAt(i).getVisibility() != GONE) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A RefreshMenuCallback on this view is run on the UI thread each time the view is
        // attached.
        final RefreshMenuCallback refreshMenuCallback = new RefreshMenuCallback(this, 3);
        AppUtils.runOnUiThread(refreshMenuCallback);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After removal, a detached view is no longer rebuilt on history changes. The raw cast
        // matches the observer type the live items expect.
        History.getQuickAccessLocationHistory().getLiveItems().removeObserver((Observer) historyObserver);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if ((getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0) {
                // The divider width is taken off the left padding; for example, a base left
                // padding of 16 with a 2-pixel divider gives 14. Switching back to LTR does not
                // reset gravity or padding here.
                final int offsetRight = getDividerDrawable().getIntrinsicWidth();
                setGravity(Gravity.LEFT);
                setPadding(paddingLeftBase - offsetRight, paddingTopBase, paddingRightBase, paddingBottomBase);
            }
        }
    }

    /**
     * These values are only stored. Items receive dragListener and itemOnClickListener, which were
     * created with a reference to this view.
     */
    public void setListener(@Nullable ItemClickListener clickListener, @Nullable TakeMeThereItemView.EditItemClickListener editItemListener, @NonNull String trackingKey) {
        this.itemClickListener = clickListener;
        this.editItemListener = editItemListener;
        this.trackingKey = trackingKey;
    }

    /**
     * Listener for main item click events
     */
    public interface ItemClickListener {
        void onItemClick(View view, SmartLocationCandidate candidate);
    }
}
