package app.core;

import java.util.ArrayList;

/**
 * Receives one raw ArrayList; the element type is not checked.
 */
public interface ListCallback2 {
    void onResult(ArrayList verbund);
}
