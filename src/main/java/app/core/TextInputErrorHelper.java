/*
 * Manages the caption row under a TextInputLayout, where the error and helper texts appear, and
 * animates switches between them. Caption views go into a horizontal row, created on first use,
 * whose first cell is a frame that takes the remaining width. Its padding follows the edit text or
 * large-font dimensions. updateCaptionState picks the next state; setCaptionState either runs fade
 * and slide animators or switches views at once, then notifies the layout.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class TextInputErrorHelper {
    /**
     * Fallback in milliseconds for shortDuration, used when the theme has no short motion
     * duration.
     */
    private static final int ERROR_TEXT_MAX_FADE_IN_DURATION = 217;
    /**
     * Names the caption on show (CAPTION_STATE_*). It changes only when a switch completes, either
     * at animation end or immediately without animation.
     */
    public int currentState;
    public final float captionTranslationY;
    @Nullable
    public Animator currentAnimator;
    public final int mediumDuration;
    public FrameLayout captionFrame;
    @NonNull
    public final TextInputLayout inputLayout;
    @Nullable
    public CharSequence errorText;
    /**
     * Number of caption views added. The row is hidden when it returns to zero.
     */
    public int captionCount;
    public int errorTextAppearanceRes;
    public int helperTextAppearanceRes;
    @NonNull
    public final TimeInterpolator emphasizedDecelerateInterpolator;
    public final Context context;
    @Nullable
    public ColorStateList helperTextColors;
    @Nullable
    public ColorStateList helperTextColorStateList;
    /**
     * Target state chosen before setCaptionState is called.
     */
    public int pendingState;
    public final int shortDuration;
    public int helperTextAppearance;
    public final int shortStartDelay;
    @Nullable
    public AppCompatTextView helperView;
    @Nullable
    public AppCompatTextView errorView;
    public boolean errorEnabled;
    public LinearLayout captionLayout;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public Typeface captionTypeface;
    @NonNull
    public final TimeInterpolator emphasizedInterpolator;
    @NonNull
    public final TimeInterpolator linearInterpolator;
    @Nullable
    public CharSequence pendingErrorText;
    static final int CAPTION_STATE_NONE = 0;
    static final int CAPTION_STATE_ERROR = 1;
    static final int CAPTION_STATE_HELPER_TEXT = 2;

    public TextInputErrorHelper(@NonNull TextInputLayout inputLayout) {
        this.context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.captionTranslationY =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);

        this.shortDuration =
                MotionAttrs.resolveDuration(context, R.attr.motionDurationShort4, ERROR_TEXT_MAX_FADE_IN_DURATION);
        this.mediumDuration =
                MotionAttrs.resolveDuration(context, R.attr.motionDurationMedium4, 167);
        // Same attribute as shortDuration but with a 167 ms fallback. It serves as both the
        // fade-in start delay and the fade-out length.
        this.shortStartDelay =
                MotionAttrs.resolveDuration(context, R.attr.motionDurationShort4, 167);
        this.emphasizedDecelerateInterpolator = MotionAttrs.resolveInterpolator(context,
                R.attr.motionEasingEmphasizedDecelerateInterpolator, Interpolators.emphasizedDecelerate);
        // Resolves the same attribute as emphasizedDecelerateInterpolator but falls back to
        // linear. It is used for caption fade-ins.
        this.emphasizedInterpolator = MotionAttrs.resolveInterpolator(context,
                R.attr.motionEasingEmphasizedDecelerateInterpolator, Interpolators.linear);
        this.linearInterpolator = MotionAttrs.resolveInterpolator(context,
                R.attr.motionEasingLinearInterpolator, Interpolators.linear);
    }

    public final void addCaptionView(@NonNull TextView view, int index) {
        // On first use, appends a row to the input layout at match_parent width and wrap_content
        // height. The row holds a frame of zero width and weight 1, which takes the leftover
        // space.
        if (captionLayout == null && this.captionFrame == null) {
            final Context localContext = context;
            this.captionLayout = new LinearLayout(localContext);
            this.captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(this.captionLayout, -1, -2);
            this.captionFrame = new FrameLayout(localContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
            this.captionLayout.addView(captionFrame, params);
            // Padding needs the edit text. Without it, padding waits for a later
            // adjustCaptionPadding call.
            if (inputLayout.getEditText() != null) {
                adjustCaptionPadding();
            }
        }

        // Indices 0 and 1 share the frame that takes up the remaining width
        if (index == 0 || index == CAPTION_STATE_ERROR) {
            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(view);
        } else {
            // Other indices are placed after the frame, sized to their content.
            captionLayout.addView(view, new LinearLayout.LayoutParams(-2, -2));
        }
        captionLayout.setVisibility(View.VISIBLE);
        captionCount++;
    }

    public final void adjustCaptionPadding() {
        // At large font scale, fixed dimensions are used for the start, top and end padding.
        // Otherwise captions mirror the edit text's start and end padding, so they line up with
        // typed text. Bottom padding is always 0.
        if (captionLayout != null && inputLayout.getEditText() != null) {
            EditText editText = inputLayout.getEditText();
            boolean isLargeFontScale = TypedArrayResolver.isLargeFontScale(context);
            LinearLayout linearLayout = this.captionLayout;
            int material_helper_text_font_1_3_padding_horizontal = R.dimen.material_helper_text_font_1_3_padding_horizontal;
            int editTextStart = ViewCompat.getPaddingStart(editText);
            int start = isLargeFontScale ? context.getResources()
                    .getDimensionPixelSize(material_helper_text_font_1_3_padding_horizontal) : editTextStart;
            int material_helper_text_font_1_3_padding_top = R.dimen.material_helper_text_font_1_3_padding_top;
            int material_helper_text_default_padding_top = R.dimen.material_helper_text_default_padding_top;
            int defaultTop = context.getResources()
                    .getDimensionPixelSize(material_helper_text_default_padding_top);
            int top = isLargeFontScale ? context.getResources()
                    .getDimensionPixelSize(material_helper_text_font_1_3_padding_top) : defaultTop;
            int material_helper_text_font_1_3_padding_horizontal_end = R.dimen.material_helper_text_font_1_3_padding_horizontal;
            int editTextEnd = ViewCompat.getPaddingEnd(editText);
            int end = isLargeFontScale ? context.getResources()
                    .getDimensionPixelSize(material_helper_text_font_1_3_padding_horizontal_end) : editTextEnd;
            ViewCompat.setPaddingRelative(linearLayout, start, top, end, 0);
        }
    }

    public final void cancelAnimator() {
        Animator currentAnimator = this.currentAnimator;
        if (currentAnimator != null) {
            // Cancelling an AnimatorSet still calls onAnimationEnd, so the listener commits that
            // switch's final state before a new one begins.
            currentAnimator.cancel();
        }
    }

    public final void addAnimators(@NonNull ArrayList<Animator> animators, boolean captionEnabled,
                                   @Nullable TextView captionView, int captionState, int previousState, int state) {
        // Adds animators only for an enabled caption that is being shown or hidden. When switching
        // from error to helper, the error fades out over shortStartDelay. The helper waits
        // shortStartDelay, then fades in over mediumDuration while sliding down from
        // -captionTranslationY to 0.
        if (captionView != null && captionEnabled && (captionState == state || captionState == previousState)) {
            final boolean isVisible = state == captionState;
            final float alpha = isVisible ? 1.0F : 0.0F;
            final ObjectAnimator alphaAnimator = ObjectAnimator
                    .ofFloat(captionView, View.ALPHA, new float[]{alpha});
            alphaAnimator.setDuration(isVisible ? this.mediumDuration : this.shortStartDelay);
            alphaAnimator.setInterpolator(isVisible ? this.emphasizedInterpolator : this.linearInterpolator);
            // The fade-in is delayed only when another caption was visible, so it begins after the
            // old caption's fade-out.
            if (captionState == state && previousState != 0) {
                alphaAnimator.setStartDelay(this.shortStartDelay);
            }
            animators.add(alphaAnimator);
            // Coming from no caption, the new caption only fades in and does not slide.
            if (state == captionState && previousState != 0) {
                final ObjectAnimator animator2 =
                        ObjectAnimator.ofFloat(captionView, View
                                .TRANSLATION_Y, new float[]{-this.captionTranslationY, 0.0F});
                animator2.setDuration(this.shortDuration);
                animator2.setInterpolator(this.emphasizedDecelerateInterpolator);
                animator2.setStartDelay(this.shortStartDelay);
                animators.add(animator2);
            }
        }
    }

    @Nullable
    public final TextView getCaptionView(int n) {
        // Maps a state to its view. CAPTION_STATE_NONE and unknown states give null, which callers
        // skip.
        if (n != CAPTION_STATE_ERROR) {
            if (n != CAPTION_STATE_HELPER_TEXT) {
                return null;
            }
            return this.helperView;
        }

        return errorView;
    }

    public final void updateCaptionState() {
        // Clears the error. From the error state, the next state is helper text if enabled and
        // non-empty, otherwise none. In any other state, pendingState is left unchanged.
        this.errorText = null;
        this.cancelAnimator();
        // Read after cancelAnimator, whose end callback may already have committed a state.
        int state = this.currentState;
        if (this.currentState == CAPTION_STATE_ERROR) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                pendingState = CAPTION_STATE_HELPER_TEXT;
            } else {
                pendingState = CAPTION_STATE_NONE;
            }
        }

        // Compares the error view's text against an empty string, so it animates whenever error
        // text is still shown or the state changes.
        boolean show = this.shouldAnimateCaption(this.errorView, "");
        this.setCaptionState(state, this.pendingState, show);
    }

    public final void removeCaptionView(TextView textView, int n) {
        ViewGroup viewGroup;
        if (captionLayout == null) {
            return;
        }
        // Indices 0 and 1 live in the frame and others in the row. If the frame was never created,
        // the row is used.
        if (!(n == 0 || n == CAPTION_STATE_ERROR) || (viewGroup = captionFrame) == null) {
            viewGroup = captionLayout;
        }
        viewGroup.removeView(textView);
        // Decremented unconditionally, so adds and removes must stay paired.
        --captionCount;
        viewGroup = captionLayout;
        if (this.captionCount == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    public final boolean shouldAnimateCaption(@Nullable TextView view, @NonNull CharSequence charSequence) {
        // Animates only on a laid-out, enabled layout, and then only if the state changes or the
        // view's text differs. A null view counts as a change.
        return ViewCompat.isLaidOut(this.inputLayout) && this.inputLayout.isEnabled() && (pendingState != currentState || view == null || !TextUtils
                .equals(view.getText(), charSequence));
    }

    public final void setCaptionState(final int previousState, final int newState, final boolean animate) {
        // An unchanged state skips both the view updates and the layout notifications below.
        if (previousState == newState) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Kept so that cancelAnimator can stop it when the next change begins.
            this.currentAnimator = animatorSet;
            ArrayList<Animator> animatorArrayList = new ArrayList<>();
            addAnimators(animatorArrayList, helperTextEnabled, helperView, CAPTION_STATE_HELPER_TEXT, previousState, newState);
            addAnimators(animatorArrayList, errorEnabled, errorView, CAPTION_STATE_ERROR, previousState, newState);
            AnimatorSetUtils.playTogetherWithLeadIn(animatorSet, animatorArrayList);

            // Resolved before the set starts, so the listener acts on this switch's captions.
            final TextView oldView = this.getCaptionView(previousState);
            final TextView newView = this.getCaptionView(newState);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // currentState is committed only here, so it still names the old caption while
                    // the animation runs.
                    currentState = newState;
                    currentAnimator = null;
                    if (oldView != null) {
                        // INVISIBLE keeps the caption's space in the layout, unlike GONE.
                        oldView.setVisibility(View.INVISIBLE);
                        if ((previousState == CAPTION_STATE_ERROR) && (errorView != null)) {
                            // The error text is cleared only after the fade-out, so it stays
                            // readable while fading.
                            errorView.setText(null);
                        }
                    }
                    if (newView != null) {
                        // Resets translation and alpha to their final values, including when the
                        // set was cancelled partway.
                        newView.setTranslationY(0.0F);
                        newView.setAlpha(1.0F);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (newView != null) {
                        // Made visible at alpha 0 so that it stays hidden during any start delay.
                        newView.setVisibility(View.VISIBLE);
                        newView.setAlpha(0.0F);
                    }
                }
            });
            animatorSet.start();
        } else {
            // Without animation, the new view appears and the old one hides immediately; state 0
            // has no view.
            if (newState != 0) {
                final TextView newView = this.getCaptionView(newState);
                if (newView != null) {
                    newView.setVisibility(View.VISIBLE);
                    newView.setAlpha(1.0F);
                }
            }
            if (previousState != 0) {
                TextView oldView = this.getCaptionView(previousState);
                if (oldView != null) {
                    oldView.setVisibility(View.INVISIBLE);
                    if (previousState == CAPTION_STATE_ERROR) {
                        oldView.setText(null);
                    }
                }
            }
            this.currentState = newState;
        }
        // Runs on both paths, once the switch starts or completes. The label update is animated
        // only when the switch is.
        inputLayout.updateEditTextBackground();
        inputLayout.updateLabelState(animate);
        inputLayout.updateTextInputBoxState();
    }
}
