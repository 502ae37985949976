/*
 * Adds an always-licensed option that shows the inherited url inside the app. The url is first
 * normalised with UriHelper.formatUrl and then loaded in a ViewInformationFragment titled with the
 * information headline. The fragment is pushed through the host activity's fragment manager with a
 * fixed tag.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.UriHelper;
import de.rendavia.mticket.fragment.web.information.ViewInformationFragment;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.tickeos.mobile.android.R;

public class WebViewOptionItem extends BaseOptionItemUrl
{
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        if (fragment.getActivity() instanceof TickeosActivity)
        {
            TickeosActivity activity = (TickeosActivity) fragment.getActivity();

            String title = activity.getResources().getString(R.string.eos_ms_headline_information);
            String fullUrl;

            // Unlike PlayStoreOptionItem, which opens the raw url in another app, this formats it
            // first and keeps it in-app.
            fullUrl = UriHelper.formatUrl(url);

            ViewInformationFragment webViewFragment = new ViewInformationFragment(fullUrl, title, true, true);
            activity.getEosFragmentManager().performFragmentTransaction(webViewFragment, null, true, "ViewInformationFragment");
        }
        else
        {
            // Reached when the host is not a TickeosActivity, or when the fragment has no
            // activity.
            throw new IllegalStateException("Couldn't perform Action without TickeosActivity");
        }
    }
}
