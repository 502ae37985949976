package de.rendavia.mticket.view.eos.ui.viewholder;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the view a form field shows. The base holder has no headline, value, error or description
 * line: its setters do nothing, and the holders for list items, buttons and text inputs show them.
 */
public class EosUiViewHolder {

    private final View mView;

    public EosUiViewHolder(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mView.setOnClickListener(listener);
    }

    public void setHeadlineText(CharSequence text) {
    }

    public void setValueText(CharSequence text) {
    }

    public void setErrorText(CharSequence text) {
    }

    public void setDescriptionText(CharSequence text) {
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        mView.setOnFocusChangeListener(listener);
    }

    /** The text the customer entered; empty for holders without an input. */
    public CharSequence getValue() {
        return "";
    }

    public void setInputType(int inputType) {
    }

    /** Lets the keyboard's action key go on to the next field through the listener. */
    public void setupKeyboardNextButton(TextView.OnEditorActionListener listener) {
    }
}
