package de.rendavia.mticket;

/** The part of the library a screen belongs to, as the navigation drawer handler is told. */
public enum TickeosLibraryDomain {
    TICKETING,
}
