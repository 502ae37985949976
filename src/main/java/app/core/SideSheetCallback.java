/*
 * qz5 strategy that describes a side sheet's geometry through the view's left edge and its
 * leftMargin. It reads the values l, m, n, o and k from the SideSheetBehavior. e() and d() bound
 * the range of positions, and b() maps a left position to a fraction within that range. The
 * remaining methods test velocity and position and adjust the margin.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sheet offset and margin handling based on the left edge.
 */
public final class SideSheetCallback extends qz5 {
    public final SideSheetBehavior<? extends View> sheetBehavior;

    public SideSheetCallback(@NonNull SideSheetBehavior<? extends View> sideSheetBehavior) {
        this.sheetBehavior = sideSheetBehavior;
    }

    @Override
    public final int a(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    /**
     * Linear fraction from e() to d(). For example, with e = -300 and d = 0, a position of -150
     * gives 150 / 300 = 0.5.
     */
    @Override
    public final float b(int i) {
        float e = (float) e();
        return ((float) (i - ((int) e))) / ((float) (d() - ((int) e)));
    }

    @Override
    public final int c(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.leftMargin;
    }

    @Override
    public final int d() {
        // Clamped at 0, so a negative n + o never makes d() negative.
        return Math.max(0, this.sheetBehavior.n + this.sheetBehavior.o);
    }

    @Override
    public final int e() {
        return (-this.sheetBehavior.l) - this.sheetBehavior.o;
    }

    @Override
    public final int f() {
        return this.sheetBehavior.o;
    }

    @Override
    public final int g() {
        return -this.sheetBehavior.l;
    }

    @Override
    public final <V extends View> int h(@NonNull V v) {
        return v.getRight() + this.sheetBehavior.o;
    }

    @Override
    public final int i(@NonNull CoordinatorLayout coordinatorLayout) {
        return coordinatorLayout.getLeft();
    }

    @Override
    public final int j() {
        return 1;
    }

    @Override
    public final boolean k(float f) {
        return f > 0.0f;
    }

    @Override
    public final boolean l(@NonNull View view) {
        // True when the right edge lies left of half of d() - e(). For example, d = 0 and e = -300
        // give a threshold of 150 under integer division.
        return view.getRight() < (d() - e()) / 2;
    }

    @Override
    public final boolean m(float f, float f2) {
        // Only a mainly horizontal velocity above 500 passes. For example, (600, 100) passes,
        // while (600, 700) and (400, 0) do not.
        if (Math.abs(f) > Math.abs(f2)) {
            if (Math.abs(f) > ((float) 500)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean n(@NonNull View view, float f) {
        // Projects the left edge by k times velocity f and tests whether the magnitude of the
        // result exceeds 0.5.
        return Math.abs(((float) view.getLeft()) + (this.sheetBehavior.k * f)) > 0.5f;
    }

    @Override
    public final void o(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        marginLayoutParams.leftMargin = i;
    }

    @Override
    public final void p(@NonNull ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        // leftMargin changes only while i is at most m; a larger i leaves the margin unchanged.
        if (i <= this.sheetBehavior.m) {
            marginLayoutParams.leftMargin = i2;
        }
    }
}
