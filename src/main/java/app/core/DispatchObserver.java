/*
 * LiveData observer that routes each change by the mode fixed at construction. Mode 0 passes a
 * loaded list to a favorites fragment. Mode 1 toggles a back-press callback. Any other mode opens
 * a choice dialog from a profile fragment. The target and the value must have the types that mode
 * casts to, or a ClassCastException follows.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

import de.rendavia.mticket.buyticket.favorite.FavoriteListFragment;

import java.util.List;

public final class DispatchObserver implements Observer {

    public final Object target;
    public final int    mode;

    public DispatchObserver(Object target, int mode) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object content2) {
        switch(mode) {
            case 0: {
                FavoriteListFragment data = (FavoriteListFragment) target;
                List list = (List) content2;
                data.onFavoriteListLoaded(list);
                return;
            }
            case 1: {
                OnBackPressedCallback data = (OnBackPressedCallback) target;
                Integer arg = (Integer) content2;
                int n = BackStackFragment.INITIAL_COUNT;
                // Enabled only for a positive count. For example, null or 0 disables the callback
                // and 3 enables it.
                data.setEnabled(arg != null && arg > 0);
                return;
            }
            default: {
                NewProfileFragment data = (NewProfileFragment) target;
                AboParams screen = (AboParams) content2;
                int i = NewProfileFragment.DEFAULT_FLAG;
                // getClass() dereferences the fragment, so a null target throws before the dialog
                // is built.
                data.getClass();
                // The builder carries the received AboParams as its screen request and opens
                // through the fragment's navigation.
                ChoiceDialogs.ChoiceDialogBuilder builder = new ChoiceDialogs.ChoiceDialogBuilder();
                builder.screenRequest = screen;
                builder.openView(FragmentNavigation.from(data));
                return;
            }
        }
    }
}
