/*
 * Lays out the views produced by a BaseListAdapter directly as children of a LinearLayout and
 * rebuilds all of them whenever the adapter reports a change or a display setting changes.
 * setAdapter installs a change listener on the adapter that calls scheduleUpdate. scheduleUpdate
 * merges repeated requests through the updatePending flag and runs ChildrenUpdater at once on the
 * main thread or posts it there. ChildrenUpdater clears the layout, then adds the empty view, or
 * each item view with optional dividers, margins or spacer views, and wires click listeners that
 * forward positions to the registered OnItemClickListener. The constructor reads divider, spacing,
 * margin, elevation and orientation settings from XML attributes.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.common.R;

import app.core.BaseListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Presents the views of a BaseListAdapter as children of a LinearLayout.
 */
public class CustomListView extends LinearLayout
{
    public static final int defaultValue = 0;
    // Updates of the children are always run on the main thread; calls from
    // other threads are posted through this handler.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true when an update is queued and false at the start of ChildrenUpdater.run, so any
     * number of requests before that run produce a single rebuild.
     */
    public final AtomicBoolean updatePending = new AtomicBoolean(false);
    public BaseListAdapter adapter = null;
    public boolean addDividers;
    public boolean topDivider;
    public boolean lastDivider;
    public Drawable dividerDrawable;
    /**
     * Bottom gap in pixels below each item; the larger of this value and itemElevation is the one
     * applied.
     */
    public int itemSpacing;
    public int itemMargin;
    /**
     * Used both as the item elevation and as a minimum bottom gap.
     */
    public int itemElevation;
    public boolean itemClickDisabled = false;
    public OnItemClickListener itemClickListener = null;
    public boolean hasLongClickListener = false;
    public CustomListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Uses no default style, so each absent flag reads as false and each absent dimension
        // reads as 0 pixels.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomListView,
                0, 0);

        try
        {
            addDividers = a.getBoolean(R.styleable.CustomListView_add_dividers, false);
            topDivider = a.getBoolean(R.styleable.CustomListView_top_divider, false);
            lastDivider = a.getBoolean(R.styleable.CustomListView_last_divider, false);
            dividerDrawable = a.getDrawable(R.styleable.CustomListView_haf_dividerDrawable);
            itemSpacing = a.getDimensionPixelSize(R.styleable.CustomListView_item_spacing, defaultValue);
            itemMargin = a.getDimensionPixelSize(R.styleable.CustomListView_item_margin_left_right, defaultValue);
            itemElevation = a.getDimensionPixelSize(R.styleable.CustomListView_item_elevation, defaultValue);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
        // Orientation needs a second lookup with the framework attribute; index 0 is its slot in
        // the one-element array, and a missing value keeps VERTICAL.
        TypedArray atts = getContext().getTheme().obtainStyledAttributes(
                attrs,
                new int[]{android.R.attr.orientation},
                0, 0);
        try
        {
            setOrientation(atts.getInt(0, VERTICAL));
        }
        finally
        {
            atts.recycle();
        }
    }

    /**
     * Only the call that changes updatePending from false to true starts an update. On the main
     * thread the rebuild finishes before this returns; from any other thread it runs later through
     * mainHandler.
     */
    public final synchronized void scheduleUpdate()
    {
        if (updatePending.compareAndSet(false, true))
        {
            if (Looper.myLooper() == Looper.getMainLooper())
            {
                new ChildrenUpdater().run();
            }
            else
            {
                mainHandler.post(new ChildrenUpdater());
            }
        }
    }

    /**
     * The rebuild shows the new adapter at once, and a null adapter leaves no children. The change
     * listener is stored on the adapter itself, so an adapter given to a second CustomListView
     * notifies only the last one.
     */
    public void setAdapter(final BaseListAdapter adapter)
    {
        this.adapter = adapter;
        if (adapter != null)
        {
            adapter.changeListener = new AdapterChangeListener()
            {
                @Override
                public void onDataSetChanged()
                {
                    scheduleUpdate();
                }
            };
        }
        scheduleUpdate();
    }

    public BaseListAdapter getListAdapter()
    {
        return adapter;
    }

    public OnItemClickListener getOnItemClickListener()
    {
        return itemClickListener;
    }

    /**
     * Dividers exist only as children added during a rebuild, so a change must schedule one.
     */
    public final void setAddDividers(boolean addDividers)
    {
        this.addDividers = addDividers;
        scheduleUpdate();
    }

    /**
     * Register a callback to be invoked when an item in this AdapterView has
     * been clicked.
     *
     * @param listener The callback that will be invoked.
     */
    public final void setOnItemClickListener(OnItemClickListener listener)
    {
        // Not copied to the children: ItemClickListener reads this field at click time, so a new
        // listener works without a rebuild.
        itemClickListener = listener;
    }

    /**
     * Only records whether a listener is set; long clicks on the items are
     * not consumed.
     *
     * @param listener The long click listener or null
     */
    public final void setOnItemLongClickListener(OnItemLongClickListener listener)
    {
        hasLongClickListener = listener != null;
    }

    /**
     * Interface definition for a callback to be invoked when an item in this
     * view has been clicked.
     */
    public interface OnItemClickListener
    {

        /**
         * @param position The position of the view in the list
         * @param view     The view within the CustomListView that was clicked
         * @param parent   The CustomListView where the clicked happened.
         */
        public void onItemClick(int position, View view, CustomListView parent);
    }

    /**
     * Interface definition for a listener of items that have been clicked and held.
     */
    public interface OnItemLongClickListener
    {
    }

    public interface AdapterChangeListener
    {
        void onDataSetChanged();
    }

    /**
     * Rebuilds the child views from the adapter.
     */
    public final class ChildrenUpdater implements Runnable
    {
        /**
         * Inside the updater, this refers to the Runnable, so this returns the enclosing view for
         * use as the parent in adapter and inflation calls.
         */
        private CustomListView getList()
        {
            return CustomListView.this;
        }

        public final void run()
        {
            // Cleared first, so a scheduleUpdate made while this run is still adding views queues
            // another rebuild instead of being dropped.
            updatePending.set(false);
            // Every child, including old dividers and spacers, is discarded; the list is always
            // rebuilt from scratch.
            removeAllViews();
            if (adapter == null)
            {
                return;
            }
            else if (adapter.getCount() == 0)
            {
                // A view that still has a parent cannot be added, so the empty view is first taken
                // out of any earlier parent.
                View empty = adapter.getEmptyView(getList());
                if (empty != null)
                {
                    if (empty.getParent() != null)
                    {
                        ((ViewGroup) empty.getParent()).removeView(empty);
                    }
                    addView(empty);
                }
            }
            else
            {
                for (int i = 0; i < adapter.getCount(); i++)
                {
                    View v = adapter.getView(i, getList());
                    if (v != null)
                    {
                        // Only views that are already clickable get a listener, and each listener
                        // keeps the loop index as its position.
                        if (!itemClickDisabled && v.isClickable())
                        {
                            v.setOnClickListener(new ItemClickListener(i));
                        }
                        if (hasLongClickListener && v.isLongClickable())
                        {
                            v.setOnLongClickListener(new ItemLongClickListener(i));
                        }
                        // Same detaching as for the empty view, since addView rejects a view that
                        // has a parent.
                        if (v.getParent() != null)
                        {
                            ((ViewGroup) v.getParent()).removeView(v);
                        }
                        // Counts the dividers placed after v, so a spacer can later be inserted in
                        // front of them.
                        int dividersAdded = 0;
                        // A top divider appears only before the first item, and only when
                        // addDividers and topDivider are both set.
                        if (i == 0 && addDividers && topDivider)
                        {
                            View divider = LayoutInflater.from(getContext())
                                                         .inflate(R.layout.haf_divider_horizontal, getList(), false);
                            if (dividerDrawable != null)
                            {
                                divider.setBackground(dividerDrawable);
                            }
                            addView(divider);
                        }
                        addView(v);
                        // A divider follows every item except the last unless lastDivider is set;
                        // with three items and lastDivider false, dividers follow items 0 and 1
                        // only.
                        if (addDividers && (i < adapter.getCount() - 1 || lastDivider))
                        {
                            View divider = LayoutInflater.from(getContext())
                                                         .inflate(R.layout.haf_divider_horizontal, getList(), false);
                            if (dividerDrawable != null)
                            {
                                divider.setBackground(dividerDrawable);
                            }
                            addView(divider);
                            //remember that the divider is already added for layout params usage
                            dividersAdded++;
                        }
                        // For example, itemSpacing 8 and itemElevation 4 give a bottom gap of 8
                        // pixels.
                        int theHighestSpacing = Math.max(itemSpacing, itemElevation);
                        if (theHighestSpacing > 0 || itemMargin > 0)
                        {
                            ViewGroup.MarginLayoutParams params;
                            // Without layout params, the item gets new margin params of full width
                            // and wrapped height.
                            if (v.getLayoutParams() == null)
                            {

                                params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            }
                            else
                            {
                                if (v.getLayoutParams() instanceof MarginLayoutParams)
                                {
                                    params = (MarginLayoutParams) v.getLayoutParams();
                                }
                                else
                                {
                                    // other layout params get a spacer view instead
                                    params = null;
                                }
                            }
                            if (params != null)
                            {
                                int leftMargin = itemMargin;
                                int rightMargin = itemMargin;
                                // In a horizontal list with itemMargin 16 and three items, item 0
                                // gets margins 0 and 16, item 1 gets 16 and 16, and item 2 gets 16
                                // and 0. A vertical list keeps both side margins on every item.
                                if (getOrientation() == LinearLayout.HORIZONTAL)
                                {
                                    // no outer margin before the first and after the last item
                                    if (i == 0)
                                    {
                                        leftMargin = 0;
                                    }
                                    if (i == adapter.getCount() - 1)
                                    {
                                        rightMargin = 0;
                                    }
                                }
                                // The gap always goes below the item, whatever the orientation.
                                params.setMargins(leftMargin, 0, rightMargin, theHighestSpacing);
                                v.setLayoutParams(params);
                            }
                            else
                            {
                                // The spacer goes in front of the trailing divider: with children
                                // item and divider, the count is 2 and dividersAdded is 1, so the
                                // index is 1. The spacer only carries the vertical gap; itemMargin
                                // is not applied on this path.
                                addView(new View(getContext()), getChildCount() - dividersAdded,
                                        new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, theHighestSpacing));
                            }
                        }
                        if (itemElevation > 0)
                        {
                            v.setElevation(itemElevation);
                        }
                    }
                }
            }
            // The relayout is posted so that it runs after the current message ends; forceLayout
            // marks this view for measuring and requestLayout asks for a new pass.
            invalidate();
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    getList().forceLayout();
                    getList().requestLayout();
                }
            });
        }
    }

    /**
     * Listener used to send onItemClick events to the itemClickListener
     */
    public final class ItemClickListener implements OnClickListener
    {
        /**
         * Fixed when the listener is made; a rebuild creates new listeners, so positions match the
         * current children.
         */
        public final int position;

        public ItemClickListener(int position)
        {
            this.position = position;
        }

        public final void onClick(View v)
        {
            // Clicks made while no listener is registered are ignored.
            if (itemClickListener != null)
            {
                itemClickListener.onItemClick(position, v, CustomListView.this);
            }
        }
    }

    /**
     * The position argument is not stored, and every long click returns false.
     */
    public final class ItemLongClickListener implements OnLongClickListener
    {
        public ItemLongClickListener(int position)
        {
        }

        public final boolean onLongClick(View v)
        {
            return false;
        }
    }
}
