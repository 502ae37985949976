package de.rendavia.mticket.buyticket.product;

import androidx.annotation.Nullable;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.model.product.BaseProduct;
import de.tickeos.mobile.android.R;

/**
 * A tap on a credit: the credited product opens for buying when the shop's catalog holds it;
 * otherwise a hint tells where it can be bought (in the timetable, or not in this app).
 */
public final class CreditClickedHandler {

    private CreditClickedHandler() {
    }

    public static void onCreditClicked(boolean isProductInCatalog, @Nullable BaseProduct product, @Nullable TickeosActivity activity) {
        if (activity == null) {
            return;
        }
        if (isProductInCatalog && product != null) {
            activity.getEosFragmentManager().performFragmentTransaction(
                    new ProductFragment(product.getProductIdentifier(), null), "ProductFragment");
        } else {
            CustomInfoDialog.build(activity, product != null && product.isPurchasableViaTimetable()
                    ? R.string.eos_ms_tickeos_credit_notpurchasable_timetable_hint
                    : R.string.eos_ms_tickeos_credit_notpurchasable_hint).show();
        }
    }
}
