package de.rendavia.mticket;

/** Told by the shop when its user logs in or out (TickeosLibrary.addLoginEventListener). */
public interface TickeosLibraryLoginEventListener {
    void onUserLoggedIn();

    void onUserLoggedOut();
}
