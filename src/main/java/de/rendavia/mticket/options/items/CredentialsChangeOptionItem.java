/*
 * Option item that opens the login credentials screen. It is shown only for the AUTHORIZATION auth
 * type and enabled when the backend has the change-credentials feature. The new fragment gets the
 * options fragment as its target with request code 2, so the screen it opens can address its
 * result back to that fragment.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.password.CustomerLoginCredentialsFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class CredentialsChangeOptionItem extends BaseOptionItem {

    public static final int REQUEST_CODE_INFO_CHILD = 2;

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return backend.hasFeatureChangeCredentials();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {
        return authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        // Only TickeosActivity exposes the fragment manager used below, so any other host is
        // treated as an illegal state.
        if(!(optionFragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform Action without TickeosActivity");
        }
        TickeosActivity activity = (TickeosActivity) optionFragment.getActivity();

        Fragment fragment = new CustomerLoginCredentialsFragment();
        fragment.setTargetFragment(optionFragment, REQUEST_CODE_INFO_CHILD);

        activity.getEosFragmentManager().performFragmentTransaction(
                fragment,
                null,
                true,
                CustomerLoginCredentialsFragment.class.getSimpleName());
    }
}
