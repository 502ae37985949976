/*
 * Starts a group of animators together, adding a silent animator that lasts as long as the longest
 * member's start delay plus duration.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnimatorSetUtils {

    @SuppressWarnings("unchecked")
    public static void playTogetherWithLeadIn(@NonNull AnimatorSet set, @NonNull ArrayList items) {
        long totalDuration = 0;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Animator anim = (Animator) items.get(i);
            // For example, A with delay 100 and duration 200, and B with delay 0 and duration 250,
            // give a total of 300.
            totalDuration = Math.max(totalDuration, anim.getStartDelay() + anim.getDuration());
        }
        // an empty animator that spans the longest animation
        Animator leadInAnimator = ValueAnimator.ofInt(0, 0);
        leadInAnimator.setDuration(totalDuration);
        // Inserted at index 0, which changes the caller's list.
        items.add(0, leadInAnimator);
        set.playTogether(items);
    }

}
