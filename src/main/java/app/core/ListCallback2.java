package app.core;

import java.util.ArrayList;

/**
 * Receives the screens that left the navigator's stacks.
 */
public interface ListCallback2 {
    void onResult(ArrayList<ScreenFragment> verbund);
}
