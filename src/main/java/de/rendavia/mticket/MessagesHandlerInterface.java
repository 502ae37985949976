/*
 * Callbacks that MessagesHandler uses to report cancels and link clicks for the web and store
 * actions.
 */
package de.rendavia.mticket;

import androidx.annotation.Nullable;

public interface MessagesHandlerInterface {
    void notifyMessageInlineDialogCancelClick();
    void notifyMessageFullscreenDialogCancelClick();
    void notifyMessageOpenWebLinkClicked(@Nullable String action);

    void notifyMessageOpenStoreLinkClicked(@Nullable String action);
}
