package app.core;

/** The messages of one group of connections, as a connection list's filter gives them. */
public interface GroupMessageHolder extends TripLike {
}
