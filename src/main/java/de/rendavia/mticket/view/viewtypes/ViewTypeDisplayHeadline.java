/*
 * Shows a display text as the item's headline when updateView gets state 1, and hands every other
 * state to the parent display-text update.
 */
package de.rendavia.mticket.view.viewtypes;

import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

/**
 * A display text shown as a headline: its text is the item's headline.
 */
public class ViewTypeDisplayHeadline extends ViewTypeDisplayText {

    public ViewTypeDisplayHeadline(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public void updateView(EosUiViewHolder holder, String text, int autoDismissState) {
        if (autoDismissState == 1) {
            holder.setHeadlineText(text);
            // Clearing the error text keeps an earlier error from staying under the new headline.
            holder.setErrorText(null);
        } else {
            super.updateView(holder, text, autoDismissState);
        }
    }
}
