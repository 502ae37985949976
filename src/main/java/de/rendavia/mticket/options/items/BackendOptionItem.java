/*
 * Option item that shows the active backend's display name as its info and opens the backend list
 * screen when chosen; it always reports its licence requirement as inactive.
 */
package de.rendavia.mticket.options.items;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.backend.BackendListFragment;
import de.rendavia.mticket.options.InfoOptionFragment;

public class BackendOptionItem extends BaseOptionItem {

    @Override
    public String getInfo() {
        return BackendManager.getActiveBackend().getDisplayName();
    }

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        return false;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        // The fragment transaction is reached only through TickeosActivity, so any other host
        // activity is treated as an illegal state.
        if(!(optionFragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }
        ((TickeosActivity) optionFragment.getActivity()).getEosFragmentManager().performFragmentTransaction(
                new BackendListFragment(),
                BackendListFragment.class.getSimpleName()
        );
    }
}
