package de.rendavia.mticket.view.viewtypes;

import de.rendavia.mticket.view.LayoutFieldManager;

/**
 * The customer's credit on the account, shown read-only like a product's credit amount and sent
 * with the form's other values.
 */
public class ViewTypeCustomerCredit extends ViewTypeCreditAmount {

    public ViewTypeCustomerCredit(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }
}
