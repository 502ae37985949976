package de.rendavia.mticket.view.eos.ui.viewholder;

import android.view.View;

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
}
