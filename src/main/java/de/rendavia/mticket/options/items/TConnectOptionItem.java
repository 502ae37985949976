/*
 * Adds an option that opens the TConnect client list. It requires both the connect and the native
 * login features, and it is visible only for the AUTHORIZATION auth type. A tap pushes a new
 * TConnectClientListFragment through the host activity's fragment manager.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.tconnect.TConnectClientListFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class TConnectOptionItem extends BaseOptionItem
{
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        // Both features must be present here, whereas LoginOptionItem needs only one of them.
        return backend.hasFeatureTickeosConnect() && backend.hasFeatureNativeLogin();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType)
    {
        return authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        // Unlike the sibling items, this transaction passes null as the tag.
        if (fragment.getActivity() instanceof TickeosActivity)
        {
            ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                    .performFragmentTransaction(new TConnectClientListFragment(), null);
        }
        else
        {
            throw new IllegalStateException("couldn't perform action without TickeosActivity");
        }
    }
}
