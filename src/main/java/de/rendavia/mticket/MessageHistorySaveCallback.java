package de.rendavia.mticket;

import de.rendavia.mticket.model.manifest.MessageHistory;

/**
 * Stores what MessagesHandler records of a message: when it was shown, cancelled or is never to
 * be shown again.
 */
public interface MessageHistorySaveCallback {
    void saveMessageHistory(MessageHistory history);
}
