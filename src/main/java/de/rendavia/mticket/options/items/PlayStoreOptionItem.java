/*
 * Adds an always-licensed option that hands the url field inherited from BaseOptionItemUrl to any
 * app that handles an ACTION_VIEW intent.
 */
package de.rendavia.mticket.options.items;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.options.InfoOptionFragment;

public class PlayStoreOptionItem extends BaseOptionItemUrl
{
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The url is parsed as it is; unlike WebViewOptionItem, it does not go through
        // UriHelper.formatUrl.
        i.setData(Uri.parse(url));
        fragment.getActivity().startActivity(i);
    }
}
