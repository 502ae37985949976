/*
 * Provides the login/logout option, whose label, info text and action all read the session from
 * the main component on each call. getText and onAction both branch on
 * isRegisteredAndAuthenticated, so the label always names the action a tap performs. getInfo
 * branches on isAuthenticated instead and picks the user name by auth type.
 */
package de.rendavia.mticket.options.items;

import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.MobileShopSession;
import de.tickeos.mobile.android.R;

public class LoginOptionItem extends BaseOptionItem
{
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        // disable this option if neither native login nor tickeos connect is active
        return backend.hasFeatureNativeLogin() || backend.hasFeatureTickeosConnect();
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        // Actions go through getOptionFragment(), not the fragment argument; when it returns null,
        // a tap is ignored.
        if (getOptionFragment() != null)
        {
            MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();
            // This is the same check getText uses, which keeps the action in step with the label.
            if (session.isRegisteredAndAuthenticated())
            {
                getOptionFragment().logoutUser();
            }
            else
            {
                getOptionFragment().loginUser();
            }
        }
    }

    @Override
    public String getInfo()
    {
        MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String userName = null;
        MobileShopAuthType authType = session.getAuthType();

        // A name is only looked up while authenticated; auth types other than AUTHORIZATION and
        // TCONNECT leave it null.
        if (session.isAuthenticated())
        {
            if (authType == MobileShopAuthType.AUTHORIZATION)
            {
                userName = session.getUsername();
            }
            else if (authType == MobileShopAuthType.TCONNECT)
            {
                userName = session.getTconnectUsername();
            }
        }

        if (userName != null)
        {
            builder.append(userName);
        }
        // When no name is found this returns an empty string, never null; the builder adds no
        // spans, so only its text matters.
        return builder.toString();
    }

    @Override
    public String getText()
    {
        MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();
        return session.isRegisteredAndAuthenticated() ? getContext().getString(R.string.eos_ms_logout) : getContext().getString(R.string.eos_ms_login);
    }
}
