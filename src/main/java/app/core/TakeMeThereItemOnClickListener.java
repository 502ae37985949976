package app.core;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/**
 * Kind 2: a click on an item of a take-me-there row. A filled item goes to the row's item listener,
 * an empty one (or a template) to its edit listener, so the user can fill it.
 */
public final class TakeMeThereItemOnClickListener implements View.OnClickListener {
    public final TakeMeThereView view;
    public final int kind;

    public TakeMeThereItemOnClickListener(TakeMeThereView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 2 || !(v instanceof TakeMeThereItemView)) {
            return;
        }
        SmartLocationCandidate candidate = ((TakeMeThereItemView) v).candidate;
        if (candidate == null) {
            return;
        }
        if (view.trackingKey != null) {
            Webbug.INSTANCE.trackEvent(view.trackingKey, new Webbug.TrackingParam2("type", candidate.isComplete() ? "item" : "add"));
        }
        if (candidate.isComplete()) {
            if (view.itemClickListener != null) {
                view.itemClickListener.onItemClick(v, candidate);
            }
        } else if (view.editItemListener != null) {
            view.editItemListener.onEditItemClick(candidate);
        }
    }
}
