package app.core;

/**
 * A view that reacts to a location dragged over it and can take it when it is dropped. The drag
 * callbacks exist in two spellings; each view overrides the one it uses.
 */
public interface DialHighlightTarget {
    default void onDragEnter() {
    }

    default void onDragExit() {
    }

    default void onDragOver() {
    }

    default void onDragEnd() {
    }

    default void onDragStarted() {
    }

    default void onDragEntered() {
    }

    default void onDragExited() {
    }

    default void onDragEnded() {
    }

    /** @return true if the dropped location was taken */
    default boolean onDrop() {
        return false;
    }
}
