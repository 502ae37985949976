/*
 * Applies window insets to an AppBarLayout. The layout stores the insets in g only while it fits
 * system windows; otherwise it stores null. When the stored value changes, drawing is enabled only
 * if v is set and e() is positive, and a new layout pass is requested. The incoming insets are
 * always returned unchanged, so they still reach other views.
 */
package app.core;

import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppBarLayout appBarLayout = this.appBarLayout;
        WindowInsetsCompat appliedInsets = null;
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            appliedInsets = windowInsetsCompat;
        }
        // Comparing first means unchanged insets cause no redraw setting and no relayout.
        if (!ObjectsCompat.equals(appBarLayout.g, appliedInsets)) {
            appBarLayout.g = appliedInsets;
            boolean shouldDraw = false;
            if (appBarLayout.v != null && appBarLayout.e() > 0) {
                shouldDraw = true;
            }
            appBarLayout.setWillNotDraw(!shouldDraw);
            appBarLayout.requestLayout();
        }
        return windowInsetsCompat;
    }
}
