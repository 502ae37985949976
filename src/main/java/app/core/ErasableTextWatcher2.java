/*
 * Keeps an ErasableEditText's erase button and the input's end padding in step with whether the
 * input holds text. On each change, onTextChanged shows the button only when there is text and
 * swaps the end padding; afterTextChanged then clears the edit text's programmaticChange flag, so
 * a flag raised before a programmatic edit lasts for that one change only.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import de.talnolor.ui.view.ErasableEditText;

public final class ErasableTextWatcher2 implements TextWatcher {
    public final ErasableEditText editText;
    public final int emptyPaddingEnd;

    public ErasableTextWatcher2(ErasableEditText editText, int emptyPaddingEnd) {
        this.editText = editText;
        this.emptyPaddingEnd = emptyPaddingEnd;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.editText.programmaticChange = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence counts as empty, the same as length zero.
        boolean emptyText = s == null || s.length() == 0;
        boolean hasText = !emptyText;
        ErasableEditText editText = this.editText;
        // INVISIBLE hides the button but keeps its layout space.
        editText.eraseButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        // With text, end padding becomes emptyPaddingEnd; when empty, end padding is set to the
        // current start padding, and start, top and bottom are passed through unchanged.
        editText.inputView.setPaddingRelative(editText.inputView.getPaddingStart(), editText.inputView.getPaddingTop(), hasText ? this.emptyPaddingEnd : editText.inputView.getPaddingStart(), editText.inputView.getPaddingBottom());
    }
}
