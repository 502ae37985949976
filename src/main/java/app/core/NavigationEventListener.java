package app.core;

import androidx.annotation.NonNull;

/**
 * Listener of a live navigation ({@link ConnectionRequestState}): its events and the progress along the
 * connection (the section and the stop in it, as {@link NavigationHelper2#getNavigationBannerText} reads them).
 */
public interface NavigationEventListener {
    boolean onNavigationEvent(@NonNull NavigationEvent event);

    void onProgressChanged(int sectionIndex, int stopIndex);
}
