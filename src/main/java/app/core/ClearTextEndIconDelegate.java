/*
 * Shows and hides a clear-text end icon for a text input layout, with animations. The icon should
 * be visible only when an edit text is set, the text is non-empty, and either the edit text or the
 * icon has focus. initAnimators must run before animateEndIcon, because animateEndIcon uses
 * animatorSet and fadeOutAnimator without null checks. setUp and onEndIconChanged reach
 * animateEndIcon under opposite endLayout.p conditions. setEditText sets visibility directly, and
 * postEditTextCheck defers a check to the edit text's queue. One focus listener serves both the
 * icon and the edit text.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

  private static final int ANIMATION_FADE_DURATION = 150;
  private static final int ANIMATION_SCALE_DURATION = 100;

  public final ClickListener clickListener = new ClickListener(this, 0);
  public final FocusListener focusChangeListener = new FocusListener(this);

  @Nullable public EditText editText;
  public final int hideDurationMillis;

  @NonNull public final TimeInterpolator linearInterpolator;
  @NonNull public final TimeInterpolator emphasizedInterpolator;
  public AnimatorSet animatorSet;
  public ValueAnimator fadeOutAnimator;

  public ClearTextEndIconDelegate(@NonNull com.google.android.material.textfield.a textInputLayout) {
    super(textInputLayout);
    // Both durations read the same theme attribute and differ only in their fallback arguments:
    // 100 for hide and 150 for show.
    hideDurationMillis = MotionUtils.getInt(textInputLayout.getContext(), R.attr.motionDurationShort3, ANIMATION_SCALE_DURATION);

    showDurationMillis = MotionUtils.getInt(textInputLayout.getContext(),
            R.attr.motionDurationShort3,
            ANIMATION_FADE_DURATION);

    linearInterpolator = MotionUtils.getInterpolator(textInputLayout.getContext(),
            R.attr.motionEasingLinearInterpolator,
            InterpolationUtils.LINEAR);

    emphasizedInterpolator = MotionUtils.getInterpolator(textInputLayout.getContext(),
            R.attr.motionEasingEmphasizedInterpolator,
            InterpolationUtils.EMPHASIZED);
  }

  @Override
  public final void setUp() {
    // When endLayout.p is set, setUp leaves animation to onEndIconChanged, which only acts in that
    // case.
    if (endLayout.p != null) {
      return;
    }
    animateEndIcon(shouldShowEndIcon());
  }

  @Override
  public final int getIconContentDescription() {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconDrawable() {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getOnFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final View.OnClickListener getOnClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public final void setEditText(@Nullable EditText editText) {
    this.editText = editText;
    // Visibility is set at once, with no animation, whenever the edit text is replaced or cleared.
    textInputLayout.setEndIconVisible(shouldShowEndIcon());
  }

  @Override
  public final void onEndIconChanged(boolean isEndIconChecked) {
    if (endLayout.p == null) {
      return;
    }
    animateEndIcon(isEndIconChecked);
  }

  public final void animateEndIcon(boolean isEndIconChecked) {
    // This is true when endLayout.d() already equals the requested state; the animation is then
    // started and ended at once, so it jumps to its final values.
    boolean isEndIconChanged = endLayout.d() == isEndIconChecked;
    // A show request while the show set is running does nothing, so the set is not restarted. A
    // hide request always cancels the show set and restarts the fade-out.
    if (isEndIconChecked && !animatorSet.isRunning()) {
      fadeOutAnimator.cancel();
      animatorSet.start();
      if (isEndIconChanged) {
        animatorSet.end();
      }
    } else if (!isEndIconChecked) {
      animatorSet.cancel();
      fadeOutAnimator.start();
      if (isEndIconChanged) {
        fadeOutAnimator.end();
      }
    }
  }

  @Override
  public final void initAnimators() {
    int startDuration = showDurationMillis;
    // Scale goes from 0.8 to 1 with emphasized easing over the show duration, while alpha goes
    // from 0 to 1 linearly over the hide duration. Played together, the set lasts as long as the
    // longer of the two; with the fallbacks that is 150 versus 100, so 150.
    ValueAnimator clearTextAnimator = ValueAnimator.ofFloat(0.8f, 1f);
    clearTextAnimator.setInterpolator(emphasizedInterpolator);
    clearTextAnimator.setDuration(startDuration);
    clearTextAnimator.addUpdateListener(
            new ScaleUpdateListener(this));
    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
    alphaAnimator.setInterpolator(linearInterpolator);
    alphaAnimator.setDuration(hideDurationMillis);
    alphaAnimator.addUpdateListener(
            new AlphaUpdateListener(this));
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(clearTextAnimator, alphaAnimator);
    animatorSet.addListener(new ShowEndIconListener(this));
    // The fade-out reverses alpha from 1 to 0 linearly over the hide duration, and its own
    // listener handles the end of the hide.
    fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
    fadeOutAnimator.setInterpolator(linearInterpolator);
    fadeOutAnimator.setDuration(hideDurationMillis);
    fadeOutAnimator.addUpdateListener(
            new AlphaUpdateListener(this));
    fadeOutAnimator.addListener(
            new HideEndIconListener(this));
  }

  @Override
  public final void postEditTextCheck() {
    // Posting runs the check after the edit text's pending work; with no edit text nothing is
    // scheduled.
    if (editText != null) {
      editText.post(
              new EndIconRunnable(this));
    }
  }

  public final boolean shouldShowEndIcon() {
    // For example, a focused edit text holding "abc" gives true; the same field left empty, or
    // with neither view focused, gives false.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus())
        && editText.getText().length() > 0;
  }

  public final int showDurationMillis;
}
