package de.rendavia.mticket.helper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners to be told about backend changes; screens register while they are started.
 */
public final class BackendChangeHelper {
    private static final CopyOnWriteArrayList<BackendChangeEventListener> sListeners = new CopyOnWriteArrayList<>();

    private BackendChangeHelper() {
    }

    public static void addBackendChangeEventListener(BackendChangeEventListener listener) {
        sListeners.addIfAbsent(listener);
    }

    public static void removeBackendChangeEventListener(BackendChangeEventListener listener) {
        sListeners.remove(listener);
    }
}
