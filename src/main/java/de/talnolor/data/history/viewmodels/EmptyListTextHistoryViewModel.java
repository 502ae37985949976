/*
 * An empty-history list item of view type 4 that carries the string resources for the message and
 * its button.
 */
package de.talnolor.data.history.viewmodels;

import androidx.annotation.StringRes;

public class EmptyListTextHistoryViewModel extends HistoryViewModel {
    @StringRes
    public final int textRes;
    @StringRes
    public final int buttonRes;

    public EmptyListTextHistoryViewModel(@StringRes int textRes, @StringRes int buttonRes) {
        super(4);
        this.textRes = textRes;
        this.buttonRes = buttonRes;
    }

    public @StringRes int getTextRes() {
        return textRes;
    }

    @Override
    public long getItemId() {
        // The message resource doubles as the item id, so two such items with the same message
        // count as the same item.
        return textRes;
    }

    @StringRes
    public int getButtonRes() {
        return buttonRes;
    }
}
