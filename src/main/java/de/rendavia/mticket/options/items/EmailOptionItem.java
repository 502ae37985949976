package de.rendavia.mticket.options.items;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.options.InfoOptionFragment;

/**
 * Writes an e-mail to the address of the option file's "email" field, in the user's mail app.
 */
public class EmailOptionItem extends BaseOptionItem
{
    protected String email;

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        fragment.startActivity(Intent.createChooser(intent, getText()));
    }
}
