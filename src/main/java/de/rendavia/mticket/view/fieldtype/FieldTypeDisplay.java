/*
 * Chooses the read-only view for a display field from its content type. The types covered are
 * text, link, headline, image and summary item, and "payment_fee" is rendered as a summary item. A
 * missing content object or type is logged and treated as an empty type, which matches nothing and
 * produces ViewTypeNothing.
 */
package de.rendavia.mticket.view.fieldtype;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;
import de.rendavia.mticket.view.viewtypes.ViewTypeDisplayHeadline;
import de.rendavia.mticket.view.viewtypes.ViewTypeDisplayLink;
import de.rendavia.mticket.view.viewtypes.ViewTypeDisplayText;
import de.rendavia.mticket.view.viewtypes.ViewTypeImage;
import de.rendavia.mticket.view.viewtypes.ViewTypeNothing;
import de.rendavia.mticket.view.viewtypes.ViewTypeSummaryItem;

public class FieldTypeDisplay extends FieldType {

    private static final String TAG = "FieldTypeDisplay";

    private static final String TYPE_DISPLAY_TEXT = "display_text";
    private static final String TYPE_DISPLAY_LINK = "display_link";
    private static final String TYPE_DISPLAY_HEADLINE = "display_headline";
    private static final String TYPE_DISPLAY_SUMMARY_ITEM = "summary_item";
    private static final String TYPE_DISPLAY_PAYMENT_FEE = "payment_fee";
    private static final String TYPE_IMAGE = "image";

    public FieldTypeDisplay(LayoutFieldManager layoutFieldLayout) {
        super(layoutFieldLayout);
    }

    @Override
    public ViewType createViewType(BaseLayoutField layoutField) {

        String type = "";
        // Unlike the other field types, this one also guards against a null content object, so a
        // field without content logs an error instead of failing.
        if (layoutField.getContent() != null && layoutField.getContent().getType() != null) {
            type = layoutField.getContent().getType();
        } else {
            LogCat.e(TAG, "Content does not contain required key \"type\"");
        }

        if (TYPE_DISPLAY_TEXT.equals(type)) {
            return new ViewTypeDisplayText(getFieldView());
        } else if (TYPE_DISPLAY_LINK.equals(type)) {
            return new ViewTypeDisplayLink(getFieldView());
        } else if (TYPE_DISPLAY_HEADLINE.equals(type)) {
            return new ViewTypeDisplayHeadline(getFieldView());
        } else if (TYPE_DISPLAY_SUMMARY_ITEM.equals(type) ||
                TYPE_DISPLAY_PAYMENT_FEE.equals(type)) {
            return new ViewTypeSummaryItem(getFieldView());
        } else if (TYPE_IMAGE.equals(type)) {
            return new ViewTypeImage(getFieldView());
        } else {
            return new ViewTypeNothing(getFieldView());
        }
    }

}
