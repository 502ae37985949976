/*
 * Option item that opens its url, formatted by UriHelper, through a view intent in whatever app
 * handles it, and always reports its licence requirement as active.
 */
package de.rendavia.mticket.options.items;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.common.UriHelper;
import de.rendavia.mticket.options.InfoOptionFragment;

public class BrowserOptionItem extends BaseOptionItemUrl {

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        optionFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UriHelper.formatUrl(url))));
    }
}
