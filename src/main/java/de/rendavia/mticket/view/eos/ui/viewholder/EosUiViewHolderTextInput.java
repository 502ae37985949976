/*
 * Routes the generic holder calls to one text input widget. The focus listener, input type and
 * keyboard action go to the widget's inner edit text, the part the customer types into.
 */
package de.rendavia.mticket.view.eos.ui.viewholder;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import eos.uptrade.ui_components.EosUiTextInput;

/**
 * Holder of a text input field: the label is the input's hint, the value its text, errors its
 * error line and the description its helper text.
 */
public class EosUiViewHolderTextInput extends EosUiViewHolder {

    private final EosUiTextInput mTextInput;

    public EosUiViewHolderTextInput(EosUiTextInput textInput) {
        super(textInput);
        mTextInput = textInput;
    }

    /**
     * The narrower return type lets callers reach the text input without a cast.
     */
    @Override
    public EosUiTextInput getView() {
        return mTextInput;
    }

    @Override
    public void setHeadlineText(CharSequence text) {
        mTextInput.setHint(text);
    }

    @Override
    public void setValueText(CharSequence text) {
        mTextInput.setText(text);
    }

    @Override
    public void setErrorText(CharSequence text) {
        mTextInput.setError(text);
    }

    @Override
    public void setDescriptionText(CharSequence text) {
        mTextInput.setHelperText(text);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // Set on the edit text, whose focus changes as the customer enters or leaves the field.
        mTextInput.getEditText().setOnFocusChangeListener(listener);
    }

    @Override
    public CharSequence getValue() {
        // A null text becomes empty, the same as the base holder's value.
        CharSequence text = mTextInput.getText();
        return text != null ? text : "";
    }

    @Override
    public void setInputType(int inputType) {
        mTextInput.getEditText().setInputType(inputType);
    }

    @Override
    public void setupKeyboardNextButton(TextView.OnEditorActionListener listener) {
        // Makes the keyboard's action key show Next; the listener decides where input goes next.
        mTextInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mTextInput.getEditText().setOnEditorActionListener(listener);
    }
}
