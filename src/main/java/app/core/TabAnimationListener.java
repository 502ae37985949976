/*
 * Animates a bottom navigation tab's top padding: each animator frame sets the content view's top
 * padding to the animated integer and keeps the other three sides.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

public final class TabAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomNavigationTab tab;

    public TabAnimationListener(BottomNavigationTab bottomNavigationTab) {
        this.tab = bottomNavigationTab;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BottomNavigationTab bottomNavigationTab = this.tab;
        View view = bottomNavigationTab.content;
        // The animator must produce Integer values, for example from ValueAnimator.ofInt; a float
        // animator would fail the cast.
        view.setPadding(view.getPaddingLeft(), ((Integer) valueAnimator.getAnimatedValue()).intValue(), bottomNavigationTab.content.getPaddingRight(), bottomNavigationTab.content.getPaddingBottom());
    }
}
