/*
 * Adds an option that counts as licensed for every backend and does nothing when tapped.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.options.InfoOptionFragment;

public class MessageOptionItem extends BaseOptionItem
{
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return true;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        // no action
    }
}
