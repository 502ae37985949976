/*
 * One tab of the bottom bar: an icon, a label and a content view whose top padding marks the
 * selection. select and deselect set the selected state on the tab, icon and label, and optionally
 * animate the content's top padding toward selectedPaddingTop or unselectedPaddingTop using a
 * ValueAnimator with a TabAnimationListener. None of icon, label or content is created in this
 * code, so they must be assigned before select, deselect or the setters are called.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import app.core.TabAnimationListener;

public class BottomNavigationTab extends FrameLayout {
    public ImageView icon;
    public TextView label;
    public NavigationMenuEntry entry;
    public View content;
    public int selectedPaddingTop;
    public int unselectedPaddingTop;

    public BottomNavigationTab(Context context) {
        super(context);
        initLayout();
    }

    public void initLayout() {
        // Wraps its width and fills the bar's height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void select(int animationDuration, boolean withAnimation) {
        if (withAnimation) {
            // The animation starts from the content's current top padding, so a call made
            // mid-transition begins from the partly animated value.
            ValueAnimator transition = ValueAnimator.ofInt(content.getPaddingTop(), selectedPaddingTop);
            transition.addUpdateListener(new TabAnimationListener(this));
            transition.setDuration(animationDuration);
            transition.start();
        }
        // The selected state is set on the tab and on both children so that their state-based
        // drawables and colours switch together.
        setSelected(true);
        icon.setSelected(true);
        label.setSelected(true);
    }

    public void deselect(int animationDuration, boolean withAnimation) {
        if (withAnimation) {
            ValueAnimator transition = ValueAnimator.ofInt(content.getPaddingTop(), unselectedPaddingTop);
            transition.addUpdateListener(new TabAnimationListener(this));
            transition.setDuration(animationDuration);
            transition.start();
        }
        setSelected(false);
        icon.setSelected(false);
        label.setSelected(false);
    }

    public void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    public void setLabel(CharSequence label) {
        this.label.setText(label);
    }

    public void setBackgroundTextColor(ColorStateList colorStateList) {
        // A ColorStateList lets the label colour follow the selected state set in select and
        // deselect.
        label.setTextColor(colorStateList);
    }
}
