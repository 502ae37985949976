package de.rendavia.mticket.view.eos.ui.viewholder;

import eos.uptrade.ui_components.EosUiBadgeDouble;

/**
 * Holder of a two-part badge: the label on the left, the value on the right. An error replaces the
 * value on the right.
 */
public class EosUiViewHolderBadge extends EosUiViewHolder {

    private final EosUiBadgeDouble mBadge;

    public EosUiViewHolderBadge(EosUiBadgeDouble badge) {
        super(badge);
        mBadge = badge;
    }

    @Override
    public void setHeadlineText(CharSequence text) {
        mBadge.setLeftText(text);
    }

    @Override
    public void setValueText(CharSequence text) {
        mBadge.setRightText(text);
    }

    @Override
    public void setErrorText(CharSequence text) {
        if (text != null) {
            mBadge.setRightText(text);
        }
    }
}
