/*
 * Option item that opens the customer data screen for the AUTHORIZATION and TCONNECT auth types
 * when the backend has the customer data feature. It sets the options fragment as target with
 * request code 1. The new screen is pushed through the TickeosActivity fragment manager using the
 * shorter transaction call, which takes only the fragment and its tag.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class CustomerDataOptionItem extends BaseOptionItem {

    public static final int REQUEST_CODE_INFO_CHILD = 1;

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return backend.hasFeatureCustomerData();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {
        return authType == MobileShopAuthType.AUTHORIZATION || authType == MobileShopAuthType.TCONNECT;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        // Without a TickeosActivity host there is no fragment manager to push the screen with, so
        // the action fails immediately.
        if(!(optionFragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform Action without TickeosActivity");
        }
        final TickeosActivity activity = (TickeosActivity) optionFragment.getActivity();

        Fragment fragment = new CustomerDataFragment();
        fragment.setTargetFragment(optionFragment, REQUEST_CODE_INFO_CHILD);

        activity.getEosFragmentManager().performFragmentTransaction(
                fragment,
                CustomerDataFragment.class.getSimpleName()
        );
    }
}
