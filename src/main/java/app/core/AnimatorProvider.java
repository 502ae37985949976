/*
 * Supplies a new, non-null Animator each time a caller asks for one.
 */
package app.core;

import android.animation.Animator;

import androidx.annotation.NonNull;

public interface AnimatorProvider {
    @NonNull
    Animator createAnimator();
}
