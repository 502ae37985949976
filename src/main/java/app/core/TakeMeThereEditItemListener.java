package app.core;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.ui.takemethere.view.TakeMeThereItemView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/** Hands an item's edit request on to the listener of its take-me-there row, if one is set. */
public final class TakeMeThereEditItemListener implements TakeMeThereItemView.EditItemClickListener {
    public final TakeMeThereView view;

    public TakeMeThereEditItemListener(TakeMeThereView view) {
        this.view = view;
    }

    @Override
    public void onEditItemClick(SmartLocationCandidate candidate) {
        if (view.editItemListener != null) {
            view.editItemListener.onEditItemClick(candidate);
        }
    }
}
