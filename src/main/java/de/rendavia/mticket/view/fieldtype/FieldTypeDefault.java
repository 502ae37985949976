/*
 * Maps a layout field's content type string to the view that renders and edits it, as a chain of
 * exact, case-sensitive string comparisons. A null or unrecognised type yields ViewTypeNothing, so
 * unknown fields render as nothing instead of failing. The protected type constants are shared
 * with subclasses such as FieldTypePayment, which reuse them with their own mapping.
 */
package de.rendavia.mticket.view.fieldtype;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.viewtypes.ViewType;
import de.rendavia.mticket.view.viewtypes.ViewTypeCheckbox;
import de.rendavia.mticket.view.viewtypes.ViewTypeCustomerConsent;
import de.rendavia.mticket.view.viewtypes.ViewTypeDateNumberField;
import de.rendavia.mticket.view.viewtypes.ViewTypeDialogSingleChoice;
import de.rendavia.mticket.view.viewtypes.ViewTypeDialogSingleChoiceUniversity;
import de.rendavia.mticket.view.viewtypes.ViewTypeDisplayIcon;
import de.rendavia.mticket.view.viewtypes.ViewTypeFillWithContactData;
import de.rendavia.mticket.view.viewtypes.ViewTypeNothing;
import de.rendavia.mticket.view.viewtypes.ViewTypeNumber;
import de.rendavia.mticket.view.viewtypes.ViewTypePassword;
import de.rendavia.mticket.view.viewtypes.ViewTypeProfileImage;
import de.rendavia.mticket.view.viewtypes.ViewTypeText;
import de.rendavia.mticket.view.viewtypes.ViewTypeTicketUser;

public class FieldTypeDefault extends FieldType {

    private static final String TAG = "FieldTypeDefault";

    // Types
    protected static final String TYPE_TEXT = "text";
    protected static final String TYPE_DATE = "date";
    protected static final String TYPE_CHOICE = "choice";
    protected static final String TYPE_NUMBER = "number";
    protected static final String TYPE_CUSTOMER_CONSENT_URL = "checkbox_url";
    protected static final String TYPE_CHECKBOX = "checkbox";
    protected static final String TYPE_PASSWORD = "password";
    /**
     * Not matched here; FieldTypePayment maps it to an IBAN view.
     */
    protected static final String TYPE_IBAN = "iban";
    protected static final String TYPE_DATE_BIRTHDAY = "birthday";
    protected static final String TYPE_MULTICHOICE = "multichoice";
    private static final String TYPE_PHOTO = "photo";
    private static final String TYPE_DISPLAY_ICON = "display_icon";
    private static final String TYPE_ANDROID_PROFILEIMAGE = "_android_profileimage";
    private static final String TYPE_FILL_WITH_CONTACT_DATA = "fill_with_contact_data";
    private static final String TYPE_TICKET_USER = "ticket_user";
    protected static final String KEY_CONTENT_TYPE = "type";

    public FieldTypeDefault(LayoutFieldManager layoutFieldLayout) {
        super(layoutFieldLayout);
    }

    @Override
    public ViewType createViewType(BaseLayoutField layoutField) {
        final String type = layoutField.getContent().getType();

        // Checked first because the later branches call equals on the type itself.
        if (type == null) {
            return new ViewTypeNothing(getFieldView());
        } else if (type.equals(TYPE_TEXT)) {
            return new ViewTypeText(getFieldView());
        } else if (type.equals(TYPE_DATE)) {
            return new ViewTypeDateNumberField(getFieldView());
        } else if (type.equals(TYPE_CHOICE) || type.equals(TYPE_MULTICHOICE)) {
            String ticketRole = layoutField.getContent().getTicketRole();
            if (null != ticketRole && "customer_university".equals(ticketRole)) {
                return new ViewTypeDialogSingleChoiceUniversity(getFieldView());
            }
            return new ViewTypeDialogSingleChoice(getFieldView(), layoutField.getName());
        } else if (type.equals(TYPE_NUMBER)) {
            return new ViewTypeNumber(getFieldView());
        } else if (type.equals(TYPE_CUSTOMER_CONSENT_URL)) {
            return new ViewTypeCustomerConsent(getFieldView());
        } else if (type.equals(TYPE_CHECKBOX)) {
            // A plain checkbox with a URL or an HTML label is shown as a consent checkbox, the
            // same view as "checkbox_url"; without either it is an ordinary named checkbox.
            if (layoutField.getContent().getUrl() != null || layoutField.hasLabelHtml()) {
                return new ViewTypeCustomerConsent(getFieldView());
            } else {
                return new ViewTypeCheckbox(getFieldView(), layoutField.getName());
            }
        } else if (type.equals(TYPE_PASSWORD)) {
            return new ViewTypePassword(getFieldView());
        } else if (type.equals(TYPE_ANDROID_PROFILEIMAGE)) {
            return new ViewTypeProfileImage(getFieldView());
        } else if (type.equals(TYPE_PHOTO)) {
            return new ViewTypeProfileImage(getFieldView());
        } else if (type.equals(TYPE_DISPLAY_ICON)) {
            return new ViewTypeDisplayIcon(getFieldView());
        } else if (type.equals(TYPE_FILL_WITH_CONTACT_DATA)) {
            return new ViewTypeFillWithContactData(getFieldView());
        } else if (type.equals(TYPE_TICKET_USER)) {
            return new ViewTypeTicketUser(getFieldView());
        } else {
            return new ViewTypeNothing(getFieldView());
        }
    }

}
