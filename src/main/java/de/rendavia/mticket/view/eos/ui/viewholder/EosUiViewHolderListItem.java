package de.rendavia.mticket.view.eos.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import eos.uptrade.ui_components.EosUiListItem;
import eos.uptrade.ui_components.R;

/**
 * Holder of a list item field: the label is the headline, the value goes to the item's right
 * label (or, for styles without one, its subtitle), and errors and descriptions go to the lines
 * below the headline (subtitle and description).
 */
public class EosUiViewHolderListItem extends EosUiViewHolder {

    private final EosUiListItem mListItem;

    public EosUiViewHolderListItem(EosUiListItem listItem) {
        super(listItem);
        mListItem = listItem;
    }

    public EosUiListItem getListItem() {
        return mListItem;
    }

    @Override
    public void setHeadlineText(CharSequence text) {
        mListItem.setHeadlineText(text);
    }

    @Override
    public void setValueText(CharSequence text) {
        if (mListItem.findViewById(R.id.eos_ui_list_item_label) != null) {
            mListItem.setLabel(text);
        } else {
            mListItem.setSubtitleText(text);
        }
    }

    public void setValueTextWithMaxLines(CharSequence text, int maxLines) {
        setValueText(text);
        TextView valueView = mListItem.findViewById(R.id.eos_ui_list_item_label);
        if (valueView == null) {
            valueView = mListItem.findViewById(R.id.eos_ui_list_item_subtitle);
        }
        valueView.setMaxLines(maxLines);
    }

    @Override
    public void setErrorText(CharSequence text) {
        mListItem.setSubtitleText(text);
    }

    @Override
    public void setDescriptionText(CharSequence text) {
        mListItem.setDescription(text);
    }

    public void setIconLeftDrawable(int drawableRes) {
        if (mListItem.getLeftIconView() != null) {
            mListItem.getLeftIconView().setIconDrawableRes(drawableRes);
        }
    }

    /**
     * A null drawable hides the left icon.
     */
    public void setIconLeftDrawable(Drawable drawable) {
        if (mListItem.getLeftIconView() != null) {
            if (drawable == null) {
                mListItem.getLeftIconView().setVisibility(View.GONE);
            } else {
                mListItem.getLeftIconView().setIconDrawable(drawable);
                mListItem.getLeftIconView().setVisibility(View.VISIBLE);
            }
        }
    }
}
