/*
 * Moves the tab indicator by jumping instead of sliding. Below f = 0.5 the indicator spans the
 * first view, and from 0.5 on it spans the second. Its alpha is interpolated over whichever half
 * of f it is in and scaled to 0 to 255. Only the left and right bounds change; top and bottom are
 * kept.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a {
    @Override
    public final void b(TabLayout tabLayout, View view, View view2, float f, @NonNull Drawable drawable) {
        View selectedView = f < 0.5f ? view : view2;

        RectF position = com.google.android.material.tabs.a.a(tabLayout, selectedView);
        float alpha;
        if (f < 0.5f) {
            alpha = InterpolationUtils.lerp(1f, 0f, 0f, 0.5f, f);
        } else {
            alpha = InterpolationUtils.lerp(0f, 1f, 0.5f, 1f, f);
        }
        drawable.setBounds((int) position.left, drawable.getBounds().top, (int) position.right, drawable.getBounds().bottom);
        drawable.setAlpha((int) (alpha * 255f));
    }
}
