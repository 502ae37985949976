/*
 * Reads styled attributes with AppCompat-aware lookups. The color and drawable getters first
 * follow a resource reference through AppCompatResources. If the attribute is missing, has no
 * resource id, or AppCompat returns null, they fall back to the array's own value.
 * getDimensionPixelSize also resolves theme attribute references. isLargeFontScale checks the
 * system font scale against a fixed threshold.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TypedArrayResolver {

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int resourceId) {
        // Only a non-zero resource reference is loaded through AppCompatResources. A missing
        // attribute or a plain inline color falls through to the array, which returns null when
        // the attribute is unset.
        if (attributes.hasValue(resourceId)) {
            int id = attributes.getResourceId(resourceId, 0);
            if (id != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, id);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(resourceId);
    }

    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray attributes, @StyleableRes int resourceId) {
        if (attributes.hasValue(resourceId)) {
            int id = attributes.getResourceId(resourceId, 0);
            if (id != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, id);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(resourceId);
    }

    public static int getDimensionPixelSize(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index, int def) {
        TypedValue value = new TypedValue();
        // A theme attribute reference is resolved against the current theme, and anything else
        // is read directly.
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, def);
        } else {
            // Builds a one-element attribute array holding the referenced attribute id, so the
            // value is read at index 0. The array is recycled right after use.
            TypedArray resolvedAttributes = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            int result = resolvedAttributes.getDimensionPixelSize(0, def);
            resolvedAttributes.recycle();
            return result;
        }
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int resourceId) {
        if (attributes.hasValue(resourceId)) {
            int id = attributes.getResourceId(resourceId, 0);
            if (id != 0) {
                Drawable value = AppCompatResources.getDrawable(context, id);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getDrawable(resourceId);
    }

    public static boolean isLargeFontScale(@NonNull Context context) {
        // A font scale of 1.3 or above counts as large. For example, 1.15 is not large and 1.3 is.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
