/*
 * Per-message record of when, and in which session, a message was last shown and last cancelled,
 * along with a flag to never show it again. Each setter changes a single field, so nothing here
 * keeps a date paired with its session id. Callers must update each pair together. A new instance
 * has null dates and ids and the flag set to false.
 */
package de.rendavia.mticket.model.manifest;

import java.util.Date;

public class MessageHistory {
    private String id;
    /**
     * lastShownDate and lastShownSessionId are set independently, so one of them can be null while
     * the other is set.
     */
    private Date lastShownDate;
    private String lastShownSessionId;
    /**
     * The cancel pair follows the same rule: its date and session id are separate fields with
     * separate setters.
     */
    private Date lastCancelDate;
    private String lastCancelSessionId;
    /**
     * Defaults to false; the getter for it is shouldNeverShowAgain, not an is- or get- name.
     */
    private boolean neverShowAgain;

    public String getId() {
        return id;
    }

    public Date getLastCancelDate() {
        return lastCancelDate;
    }

    public String getLastCancelSessionId() {
        return lastCancelSessionId;
    }

    public Date getLastShownDate() {
        return lastShownDate;
    }

    public String getLastShownSessionId() {
        return lastShownSessionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastCancelDate(Date lastCancelDate) {
        this.lastCancelDate = lastCancelDate;
    }

    public void setLastCancelSessionId(String lastCancelSessionId) {
        this.lastCancelSessionId = lastCancelSessionId;
    }

    public void setLastShownDate(Date lastShownDate) {
        this.lastShownDate = lastShownDate;
    }

    public void setLastShownSessionId(String lastShownSessionId) {
        this.lastShownSessionId = lastShownSessionId;
    }

    public void setNeverShowAgain(boolean neverShowAgain) {
        this.neverShowAgain = neverShowAgain;
    }

    public boolean shouldNeverShowAgain() {
        return neverShowAgain;
    }

    /**
     * Prints all six fields and wraps the string fields in quotes, so a null id shows as 'null'.
     */
    @Override
    public String toString() {
        return "MessageHistory{" +
                "id='" + id + '\'' +
                ", lastShownDate=" + lastShownDate +
                ", lastShownSessionId='" + lastShownSessionId + '\'' +
                ", lastCancelDate=" + lastCancelDate +
                ", lastCancelSessionId='" + lastCancelSessionId + '\'' +
                ", neverShowAgain=" + neverShowAgain +
                '}';
    }
}
