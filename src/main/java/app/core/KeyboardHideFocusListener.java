/*
 * Hides the soft keyboard on any focus change unless one of the given EditTexts holds focus; with
 * an empty array it always hides.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

public final class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public KeyboardHideFocusListener(EditText[] editTexts) {
        this.editTexts = editTexts;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) {
                return;
            }
        }
        KeyboardHelper.hide(view);
    }
}
