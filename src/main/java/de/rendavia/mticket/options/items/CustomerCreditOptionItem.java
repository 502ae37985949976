/*
 * Option item that opens the customer credit screen. It is enabled when the backend has the
 * customer credit feature and visible only while the session's current auth type is registered.
 * Visibility ignores the auth type passed in and asks the session from the main component instead,
 * so the item's context must be set before visibility is checked.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.fragment.customercredit.CustomerCreditFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class CustomerCreditOptionItem extends BaseOptionItem {

    public static final int REQUEST_CODE_INFO_CHILD = 2;

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return backend.hasFeatureCustomerCredit();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {
        return MainComponentLocator.getMainComponent(getContext()).getSession().isCurrentAuthTypeRegistered();
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        if(!(optionFragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform Action without TickeosActivity");
        }
        TickeosActivity activity = (TickeosActivity) optionFragment.getActivity();

        Fragment fragment = new CustomerCreditFragment();
        // Request code 2 lets the credit screen address its result to the options fragment that
        // hosts this item.
        fragment.setTargetFragment(optionFragment, REQUEST_CODE_INFO_CHILD);

        activity.getEosFragmentManager().performFragmentTransaction(
                fragment,
                null,
                true,
                CustomerCreditFragment.class.getSimpleName());
    }
}
