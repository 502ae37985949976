/*
 * Adds an option that opens the list of payment methods. It requires the payment manager feature
 * and an auth type of AUTHORIZATION or TCONNECT. A tap pushes a PaymentListFragment, created with
 * true, through the host activity's fragment manager.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class PaymentOptionItem extends BaseOptionItem
{

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return backend.hasFeaturePaymentManager();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType)
    {
        // Any other auth type, including null, hides the option.
        return authType == MobileShopAuthType.AUTHORIZATION || authType == MobileShopAuthType.TCONNECT;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        if (fragment.getActivity() instanceof TickeosActivity)
        {
            ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                    .performFragmentTransaction(new PaymentListFragment(true), "PaymentListFragment");
        }
        else
        {
            // Reached when the host is not a TickeosActivity, or when there is no activity at all.
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }
    }
}
