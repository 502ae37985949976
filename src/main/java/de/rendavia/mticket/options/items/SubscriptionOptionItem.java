package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.subscription.MobilitySubscriptionFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

/**
 * Opens the customer's subscriptions; shown to AUTHORIZATION logins.
 */
public class SubscriptionOptionItem extends BaseOptionItem {

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return true;
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {
        return authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        if (!(optionFragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform Action without TickeosActivity");
        }
        ((TickeosActivity) optionFragment.getActivity()).getEosFragmentManager().performFragmentTransaction(
                new MobilitySubscriptionFragment(), MobilitySubscriptionFragment.class.getSimpleName());
    }
}
