/*
 * Adds a checkbox option, stored as a boolean preference, that controls whether customer data is
 * prefilled for purchases without registration. It is offered only when the backend has both
 * anonymous purchase and the prefill feature, and only while the session's current auth type is
 * not a registered one. Switching it off also deletes the stored prefill fields.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.SharedPrefs;

import static de.rendavia.mticket.sharedprefs.MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA;
import static de.rendavia.mticket.sharedprefs.MobileShopPrefKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL;

public class PrefillCustomerDataAtUnregisteredPurchaseOptionItem extends BaseOptionItem
{
    private static final String TAG = PrefillCustomerDataAtUnregisteredPurchaseOptionItem.class.getSimpleName();

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return backend.hasFeatureAnonymousPurchase() && backend.hasFeaturePrefillCustomerDataAtUnregisteredPurchase();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType)
    {
        MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();
        // This ignores the authType argument and asks the session directly.
        return !session.isCurrentAuthTypeRegistered();
    }

    @Override
    public boolean getCheckboxState()
    {
        // The default is false, so the option starts unchecked until the user turns it on.
        return SharedPrefs.readBoolean(getContext(), UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        if (getCheckboxState())
        {
            SharedPrefs.saveBoolean(getContext(), UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
            // Turning the option off deletes the saved field values, so turning it on again starts
            // with nothing stored; turning it on writes only the flag.
            SharedPrefs.removeValue(getContext(), UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL);
        }
        else
        {
            SharedPrefs.saveBoolean(getContext(), UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, true);
        }
    }
}
