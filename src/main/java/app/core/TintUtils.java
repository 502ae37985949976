/*
 * Static helpers for the CheckableImageButton icons of a TextInputLayout. Two of them resolve an
 * icon tint against the combined drawable state of the layout and the button. One maps an integer
 * to an ImageView scale type, and one sets the button's focus, click and accessibility flags from
 * the listeners it has.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public final class TintUtils {
    /**
     * The drawable is wrapped and mutated before tinting so the tint stays on this copy; with no
     * drawable, tinting is skipped, and a null mode leaves the tint mode unchanged.
     */
    public static void applyTintWithMode(@NonNull TextInputLayout textInputLayout, @NonNull CheckableImageButton checkableImageButton, @Nullable ColorStateList tintColor, @Nullable PorterDuff.Mode mode) {
        Drawable mutatedDrawable = checkableImageButton.getDrawable();

        if (mutatedDrawable != null) {
            mutatedDrawable = DrawableCompat.wrap(mutatedDrawable).mutate();

            if (tintColor != null && tintColor.isStateful()) {
                // Combine the TextInputLayout drawable state, plus the CheckableImageButton
                // drawable state so that we get the correct value from tintColor
                int[] tilState = textInputLayout.getDrawableState();
                int[] imageButtonState = checkableImageButton.getDrawableState();
                int stateLength = tilState.length;
                // Layout states come first and button states after: 2 layout states and 1 button
                // state give 3 entries, with the button's state at index 2. The resolved color is
                // applied as a single-color list, so it stays fixed until this method runs again.
                int[] mergedState = Arrays.copyOf(tilState, tilState.length + imageButtonState.length);
                System.arraycopy(imageButtonState, 0, mergedState, stateLength, imageButtonState.length);
                DrawableCompat.setTintList(mutatedDrawable,
                        ColorStateList.valueOf(tintColor.getColorForState(mergedState,
                                tintColor.getDefaultColor())));
            } else {
                // Else, we do not have a stateful ColorStateList, so we don't need to do the
                // state work above
                DrawableCompat.setTintList(mutatedDrawable, tintColor);
            }

            if (mode != null) {
                DrawableCompat.setTintMode(mutatedDrawable, mode);
            }
        }

        // This is a reference comparison: the image is set again only when wrapping produced a new
        // object, and with no drawable both sides are null.
        if (checkableImageButton.getDrawable() != mutatedDrawable) {
            checkableImageButton.setImageDrawable(mutatedDrawable);
        }
    }

    /**
     * Values 0 to 6 each pick a scale type; 4 and any other value, such as 7 or -1, give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int value) {
        switch(value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    public static void applyStatefulTint(@NonNull TextInputLayout textInputLayout, @NonNull CheckableImageButton checkableImageButton, @Nullable ColorStateList endIconTintList) {
        Drawable newDrawable = checkableImageButton.getDrawable();
        // This acts only when the button has a drawable and the list is stateful; otherwise the
        // icon is left untouched, and no tint mode is set either way.
        if (checkableImageButton.getDrawable() != null && endIconTintList != null && endIconTintList.isStateful()) {
            int[] tilState = textInputLayout.getDrawableState();
            int[] personalState = checkableImageButton.getDrawableState();
            int stateLength = tilState.length;
            int[] mergedState = Arrays.copyOf(tilState, tilState.length + personalState.length);
            System.arraycopy(personalState, 0, mergedState, stateLength, personalState.length);
            // The list's default color is used when no entry matches the merged state.
            int color = endIconTintList.getColorForState(mergedState, endIconTintList.getDefaultColor());
            newDrawable = DrawableCompat.wrap(newDrawable).mutate();
            DrawableCompat.setTintList(newDrawable, ColorStateList.valueOf(color));
            checkableImageButton.setImageDrawable(newDrawable);
        }
    }

    public static void updateClickability(@NonNull CheckableImageButton button, @Nullable View.OnLongClickListener onLongClickListener) {
        boolean hasOnClick = ViewCompat.hasOnClickListeners(button);
        boolean hasOnLongClick = onLongClickListener != null;
        // The button is focusable if either listener exists, but clickable and pressable only with
        // a click listener, and long-clickable only for a non-null long-click listener, which is
        // only checked here and never attached.
        boolean clickable = hasOnClick || hasOnLongClick;
        button.setFocusable(clickable);
        button.setClickable(hasOnClick);
        button.setPressable(hasOnClick);
        button.setLongClickable(hasOnLongClick);
        // Buttons without listeners are hidden from accessibility services.
        ViewCompat.setImportantForAccessibility(button, !clickable ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

}
