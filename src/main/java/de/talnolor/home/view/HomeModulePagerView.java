package de.talnolor.home.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.core.ActivatableModule;
import de.talnolor.android.R;
import de.talnolor.data.MyCalendar;
import de.talnolor.utils.ViewUtils;

/**
 * A home module whose results page through a pager: its layout holds the pager, a page indicator ("2 / 3",
 * shown for more than one page), a caption (home_module_title), a progress view (home_module_progress) and an
 * error text (home_module_error_text). It rests while the home screen is not shown ({@link #onSuspendChanged}).
 */
public abstract class HomeModulePagerView extends HomeModuleView implements ActivatableModule {
    /** When the module's content was last refreshed. */
    public MyCalendar lastRefreshTime;
    /** When the module last asked for its locations. */
    public MyCalendar lastRequestTime;
    /** The name the module's taps are tracked under. */
    public String trackingName = "homescreen";

    @Nullable
    public ViewPager2 pager;
    @Nullable
    private TextView indicator;

    private final RecyclerView.AdapterDataObserver pagesObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public HomeModulePagerView(Context context) {
        this(context, 0);
    }

    public HomeModulePagerView(Context context, int defStyle) {
        super(context, null, defStyle);
    }

    /** Shows {@code layout} as the module's content, paging with its pager {@code pagerId}. */
    public final void setupPager(@LayoutRes int layout, @IdRes int pagerId, @IdRes int indicatorId) {
        setContentLayout(layout);
        pager = findViewById(pagerId);
        indicator = findViewById(indicatorId);
        if (pager != null) {
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    updateIndicator();
                }
            });
        }
    }

    public final void setPagerLayout(@LayoutRes int layout, @IdRes int pagerId, @IdRes int indicatorId) {
        setupPager(layout, pagerId, indicatorId);
    }

    /** The pages of the pager. */
    public final void addContent(RecyclerView.Adapter<?> adapter) {
        if (pager == null) {
            return;
        }
        RecyclerView.Adapter<?> previous = pager.getAdapter();
        if (previous != null) {
            previous.unregisterAdapterDataObserver(pagesObserver);
        }
        pager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(pagesObserver);
        updateIndicator();
    }

    public final void setPagerAdapter(RecyclerView.Adapter<?> adapter) {
        addContent(adapter);
    }

    /** Back to the first page. */
    public final void resetPager() {
        if (pager != null) {
            pager.setCurrentItem(0, false);
        }
    }

    /** Whether the pages can be swiped. */
    public final void setScrollable(boolean scrollable) {
        if (pager != null) {
            pager.setUserInputEnabled(scrollable);
        }
    }

    /** The module's caption; none hides it. */
    public final void setCaption(@Nullable CharSequence caption) {
        ViewUtils.setTextAndVisibility(findViewById(R.id.home_module_title), caption);
    }

    /** Shows the results (the pager) or hides them; shown results hide the progress and the error. */
    public final void setResultsVisible(boolean visible) {
        ViewUtils.setVisible(pager, visible);
        if (visible) {
            ViewUtils.setVisible(findViewById(R.id.home_module_progress), false);
            ViewUtils.setVisible(findViewById(R.id.home_module_error_text), false);
        }
    }

    /** Takes the progress shown over the module away (before another screen opens from it). */
    public void dismissOverlay() {
        ViewUtils.setVisible(findViewById(R.id.home_module_progress), false);
    }

    @Override
    public void onSuspendChanged(boolean suspended) {
    }

    private void updateIndicator() {
        if (indicator == null || pager == null) {
            return;
        }
        int count = pager.getAdapter() != null ? pager.getAdapter().getItemCount() : 0;
        indicator.setText(getContext().getString(R.string.haf_home_module_page_indicator, Math.min(pager.getCurrentItem(), count - 1) + 1, count));
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }
}
