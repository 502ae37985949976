package de.talnolor.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Missing class, written from its callers: a row (its provider's container) with the views shown below it, the
 * collapsed ones or, once expanded, the expanded ones; a click on the row toggles the two.
 */
public class ExpandView extends LinearLayout {

    public ViewProvider adapter;
    public boolean expanded;

    public ExpandView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Lays the provider's container out again, followed by the views of the current state. */
    public void update() {
        removeAllViews();
        ViewGroup container = adapter.getContainer();
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        addView(container);
        List<View> views = expanded ? adapter.getExpandedViews(this) : adapter.getCollapsedViews();
        for (View view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    /** The row and the views an ExpandView shows. */
    public interface ViewProvider {
        List<View> getCollapsedViews();

        ViewGroup getContainer();

        List<View> getExpandedViews(ViewGroup parent);
    }

    /** Toggles its ExpandView on a click and tells the new state. */
    public abstract static class OnExpandListener implements View.OnClickListener {
        public final ExpandView expandView;

        protected OnExpandListener(ExpandView expandView) {
            this.expandView = expandView;
        }

        @Override
        public void onClick(View v) {
            expandView.expanded = !expandView.expanded;
            expandView.update();
            onExpandStateChanged(v, expandView, expandView.expanded);
        }

        public abstract void onExpandStateChanged(View v, ExpandView expandView, boolean isExpanded);
    }
}
