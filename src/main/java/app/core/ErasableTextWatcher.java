/*
 * Forwards text changes from an ErasableEditText to a one-argument callback. Only onTextChanged
 * does anything; the before and after hooks are empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import de.talnolor.ui.view.ErasableEditText;

public final class ErasableTextWatcher implements TextWatcher {
    public final ErasableEditText editText;
    public final OneArgFunction textCallback;
    
    public ErasableTextWatcher(final ErasableEditText editText, final OneArgFunction textCallback) {
        this.editText = editText;
        this.textCallback = textCallback;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    /**
     * The callback fires only when the view's notifyAlways flag is set or its inputView is the
     * input method target. Changes made while the field is not that target are therefore dropped
     * unless notifyAlways is set. A null sequence is passed on as null.
     */
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        if (this.editText.notifyAlways || this.editText.inputView.isInputMethodTarget()) {
            String string;
            if (charSequence != null) {
                string = charSequence.toString();
            }
            else {
                string = null;
            }
            this.textCallback.invoke(string);
        }
    }
}
