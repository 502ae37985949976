package app.core;

import java.util.List;

/** A part of a trip (connection, section, stop sequence, ...) whose messages include those of its parts. */
public interface TripLike extends ChildMessageHolder {
    List<? extends ChildMessageHolder> getChildMessageHolders();
}
