/*
 * Adds an option that opens season ticket management whenever the backend has that feature, for
 * every auth type. A tap pushes a new SeasonTicketManagementFragment under a fixed tag through the
 * host activity's fragment manager.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class SeasonTicketManagementOptionItem extends BaseOptionItem
{

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return backend.hasFeatureSeasonTicketManagement();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType)
    {
        // This returns true for every auth type, so the licence check alone decides whether the
        // option appears.
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        if (fragment.getActivity() instanceof TickeosActivity)
        {
            ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                    .performFragmentTransaction(new SeasonTicketManagementFragment(), "SeasonTicketManagementFragment");
        }
        else
        {
            // Reached when the host is not a TickeosActivity, or when the fragment has no
            // activity.
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }
    }
}
