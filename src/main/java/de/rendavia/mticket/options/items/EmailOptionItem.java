package de.rendavia.mticket.options.items;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.options.InfoOptionFragment;

/**
 * Writes a mail to the address in url (with or without "mailto:") in the customer's mail app.
 */
public class EmailOptionItem extends BaseOptionItemUrl {

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        String address = url.startsWith("mailto:") ? url : "mailto:" + url;
        optionFragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(address)));
    }
}
