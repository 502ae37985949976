/*
 * Option item that opens MobilitySubscriptionFragment on the TickeosActivity's fragment manager
 * when it is tapped. Its licence check always passes. isVisible ignores the auth type it is given
 * and asks the main component's session whether the current login is registered, so the item shows
 * only while a registered customer is logged in.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.fragment.subscription.MobilitySubscriptionFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

/**
 * Opens the customer's subscriptions (Abo); shown only to a registered customer.
 */
public class SubscriptionOptionItem extends BaseOptionItem
{
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        // With no licence to check, the InfoOptionFragment filter decides on this item by its
        // backend rule alone.
        return true;
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType)
    {
        // The authType argument is not used; the session is found through getContext(), which must
        // already be set.
        return MainComponentLocator.getMainComponent(getContext()).getSession().isCurrentAuthTypeRegistered();
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        // Only TickeosActivity exposes the fragment manager used here, so the fragment must be
        // hosted by that activity.
        if (fragment.getActivity() instanceof TickeosActivity)
        {
            ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                    .performFragmentTransaction(new MobilitySubscriptionFragment(), "MobilitySubscriptionFragment");
        }
        else
        {
            // In any other host the tap throws instead of failing silently.
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }
    }
}
