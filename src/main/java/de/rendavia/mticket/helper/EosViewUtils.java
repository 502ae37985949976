package de.rendavia.mticket.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;

import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.LayoutFieldManager;

/**
 * View helpers of the shop: theme colours, dp conversion, drawables by name, keyboard focus.
 */
public final class EosViewUtils {

    private EosViewUtils() {
    }

    /** The colour the context's theme sets for the attribute (0 when it sets none). */
    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The Base64 image (a ticket template's image) as a drawable, null when it is none. */
    @Nullable
    public static Drawable convertBase64ToDrawable(Context context, @Nullable String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The id of the drawable with the given name, 0 when there is none. */
    public static int getResourceIdByDrawableName(Context context, String name) {
        return ResourceUtils.getIdentifier(context.getResources(), name, "drawable");
    }

    /** The theme the app's activities use. */
    public static int getActiveThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }

    /** Focuses the field and puts the cursor behind its text. */
    public static void setKeyboardFocusAndCursorToEnd(@Nullable EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }

    /** Scrolls the form so that its first field with an error shows at the top. */
    public static void scrollToErrorField(@Nullable FieldHandler fieldHandler, @Nullable ScrollView scrollView) {
        if (fieldHandler == null || scrollView == null) {
            return;
        }
        for (LayoutFieldManager field : fieldHandler.getFields()) {
            final View view = field.getViewType().getView();
            if (field.getViewType().hasError() && view != null) {
                int top = 0;
                for (View v = view; v != null && v != scrollView; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    top += v.getTop();
                }
                scrollView.smoothScrollTo(0, top);
                return;
            }
        }
    }
}
