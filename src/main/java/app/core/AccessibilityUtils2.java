/*
 * Marks the given view as an accessibility heading, so screen readers can announce it as one.
 */
package app.core;

import android.view.View;

public final class AccessibilityUtils2  {

    public static void setHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}
