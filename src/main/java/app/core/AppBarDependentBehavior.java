/*
 * Measures and positions a view that sits below an AppBarLayout found among its CoordinatorLayout
 * dependencies. onMeasureChild sizes match-parent and wrap-content children to the space left
 * beside the app bar. g lays the child out directly under the app bar's bottom, shifted up by an
 * overlap that getOverlapRatio and maxScrollOffset decide. Subclasses pick the app bar through
 * findAppBarDependency and can override the ratio and the child height, and g records
 * verticalOffset on each pass.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.List;

public abstract class AppBarDependentBehavior extends sd7<View> {

    /**
     * Scratch rects reused by g on each layout pass: childRect holds the available area and
     * outRect the gravity-placed result.
     */
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Upper bound in pixels for how far the child is pulled up over the app bar; 0 turns the
     * overlap off.
     */
    public int maxScrollOffset;
    /**
     * Distance from the app bar's bottom to the child's top after the last layout, measured before
     * the overlap shift; reset to 0 when no app bar is found.
     */
    public int verticalOffset = 0;

    public AppBarDependentBehavior() {
    }

    public AppBarDependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only match-parent (-1) and wrap-content (-2) heights are handled here; a fixed height or
        // a missing app bar returns false, so the parent measures the child as usual.
        if (childLpHeight != -1 && childLpHeight != -2) {
            return false;
        } else {
            View appBar = this.findAppBarDependency(parent.getDependencies(child));
            if (appBar == null) {
                return false;
            } else {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // An app bar that fits system windows lets the child reach under the top and
                // bottom insets, so they are added back; when the spec gives no usable size, the
                // parent's current height is used.
                if (availableHeight > 0) {
                    if (ViewCompat.getFitsSystemWindows(appBar)) {
                        WindowInsetsCompat insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight += insets.getSystemWindowInsetTop() + insets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    availableHeight = parent.getHeight();
                }

                // Example with the defaults: available 1000 and app bar 200 give 1000 + 200 − 200
                // = 1000. A SearchBar behavior keeps 1200 and instead moves the child up by 200,
                // so it also covers the bar's area.
                int height = availableHeight + this.getChildHeight(appBar);
                int appBarMeasuredHeight = appBar.getMeasuredHeight();
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    child.setTranslationY((float) (-appBarMeasuredHeight));
                } else {
                    child.setTranslationY(0.0F);
                    height -= appBarMeasuredHeight;
                }

                // A match-parent child gets an exact spec and a wrap-content child an at-most
                // spec, both of the computed height.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, childLpHeight == -1 ? 1073741824 : -2147483648), heightUsed);
                return true;
            }
        }
    }

    @Override
    public final void g(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        View appBar = this.findAppBarDependency(parent.getDependencies(child));
        if (appBar != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect parentR = this.childRect;
            // The area starts at the app bar's bottom and its bottom edge is pushed down by the
            // same amount, so its height equals the parent's content height.
            parentR.set(parent.getPaddingLeft() + lp.leftMargin, appBar.getBottom() + lp.topMargin, parent.getWidth() - parent.getPaddingRight() - lp.rightMargin, parent.getHeight() + appBar.getBottom() - parent.getPaddingBottom() - lp.bottomMargin);
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Horizontal system insets are removed only when the parent fits system windows and
            // the child does not.
            if (parentInsets != null && ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
                parentR.left += parentInsets.getSystemWindowInsetLeft();
                parentR.right -= parentInsets.getSystemWindowInsetRight();
            }

            Rect out = this.outRect;
            // Gravity 0 falls back to top-start placement inside that area.
            GravityCompat.apply(lp.gravity == 0 ? 8388659 : lp.gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), parentR, out, layoutDirection);
            int overlap = 0;
            if (this.maxScrollOffset != 0) {
                // Example: ratio 0.5 and maxScrollOffset 80 give an overlap of 40, while the
                // default ratio of 1 gives the full 80.
                float overlapRatio = this.getOverlapRatio(appBar);
                int maxOffset = this.maxScrollOffset;
                overlap = MathUtils.clamp((int) (overlapRatio * (float) maxOffset), 0, maxOffset);
            }

            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            this.verticalOffset = out.top - appBar.getBottom();
        } else {
            // Without an app bar, the coordinator's default layout is used.
            parent.onLayoutChild(child, layoutDirection);
            this.verticalOffset = 0;
        }

    }

    /**
     * The default keeps the child fully overlapped; a subclass can vary this with the app bar's
     * state.
     */
    public float getOverlapRatio(View appBar) {
        return 1.0F;
    }

    /**
     * Height added to the available space in onMeasureChild; the default returns the app bar's
     * measured height, which cancels the later subtraction.
     */
    public int getChildHeight(@NonNull View child) {
        return child.getMeasuredHeight();
    }

    /**
     * Picks the app bar this child follows from its dependencies, or returns null so that
     * measuring and layout fall back to the defaults.
     */
    @Nullable
    public abstract AppBarLayout findAppBarDependency(List dependencies);
}
