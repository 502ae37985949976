package de.rendavia.mticket.view;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

import de.rendavia.mticket.model.product.PresentableProduct;

/**
 * The field handler of a form that is not a product's (customer data, login credentials, ticket
 * user).
 */
public class GeneralFieldHandler extends FieldHandler {

    public GeneralFieldHandler(Context context, List<LayoutFieldManager> fields, @Nullable PresentableProduct product,
                               @Nullable LayoutFieldManager.OnFieldValueChangedListener listener) {
        super(context, fields, product, listener);
    }
}
