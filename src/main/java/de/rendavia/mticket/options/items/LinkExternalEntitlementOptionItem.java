/*
 * Adds a menu option that opens the screen for linking an external entitlement. It is offered only
 * when the backend has that feature and only for the AUTHORIZATION auth type. A tap pushes a new
 * LinkExternalEntitlementFragment under a fixed tag through the host activity's fragment manager.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.linkexternal.LinkExternalEntitlementFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class LinkExternalEntitlementOptionItem extends BaseOptionItem
{

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return backend.hasFeatureLinkExternalEntitlement();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType)
    {
        return authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        if (fragment.getActivity() instanceof TickeosActivity)
        {
            ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                    .performFragmentTransaction(new LinkExternalEntitlementFragment(), "LinkExternalEntitlementFragment");
        }
        else
        {
            // Any other host, including a null activity from a detached fragment, ends here,
            // because only TickeosActivity supplies the fragment manager used above.
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }
    }
}
