package de.rendavia.mticket.view.viewtypes;

import androidx.core.text.HtmlCompat;

import de.rendavia.mticket.helper.StringUtils;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

/**
 * A consent checkbox: its label may be HTML and the terms it refers to have a url, which the item
 * shows below the label.
 */
public class ViewTypeCustomerConsent extends ViewTypeCheckbox {

    public ViewTypeCustomerConsent(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager, "");
    }

    @Override
    public void setLabel(EosUiViewHolder holder, BaseLayoutField model) {
        if (model.hasLabelHtml()) {
            holder.setHeadlineText(HtmlCompat.fromHtml(model.getLabelHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            exisitsLabel = true;
        } else {
            super.setLabel(holder, model);
        }
    }

    @Override
    public String getDescription() {
        String url = getModel().getContent().getUrl();
        return StringUtils.isGraphic(url) ? url : super.getDescription();
    }
}
