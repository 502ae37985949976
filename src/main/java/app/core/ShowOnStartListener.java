package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Simple animation listener that can show a View when an animation starts.
 */
public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public final AnimationTarget target;

    /**
     * The target must be a ViewHolder, because onAnimationStart casts it back.
     */
    public ShowOnStartListener(ViewHolder viewHolder) {
        target = viewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ((ViewHolder) target).view.setVisibility(View.VISIBLE);
    }
}
