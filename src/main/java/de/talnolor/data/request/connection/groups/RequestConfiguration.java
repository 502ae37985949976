package de.talnolor.data.request.connection.groups;

/**
 * One trip search of the connection groups, by id; autosend ones run for every search.
 */
public final class RequestConfiguration {
    public String id;
    public boolean autosend;

    public String getId() {
        return id;
    }

    public boolean isAutosend() {
        return autosend;
    }
}
