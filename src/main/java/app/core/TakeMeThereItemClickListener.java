package app.core;

import android.view.View;

import de.talnolor.ui.takemethere.view.TakeMeThereItemView;

/** Kind 2: a click on a take-me-there item goes to the listener its row gave it. */
public final class TakeMeThereItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TakeMeThereItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            TakeMeThereItemView item = (TakeMeThereItemView) target;
            if (item.clickListener != null) {
                item.clickListener.onClick(v);
            }
        }
    }
}
