/*
 * A section-header list item of view type 5 whose title string resource also serves as its item
 * id.
 */
package de.talnolor.data.history.viewmodels;

import androidx.annotation.StringRes;

public class HeaderHistoryViewModel extends HistoryViewModel {
    @StringRes
    public final int titleRes;

    public HeaderHistoryViewModel(@StringRes int titleRes) {
        super(5);
        this.titleRes = titleRes;
    }

    public @StringRes int getTitleRes() {
        return titleRes;
    }

    @Override
    public long getItemId() {
        return titleRes;
    }
}
