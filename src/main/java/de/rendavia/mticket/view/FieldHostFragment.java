package de.rendavia.mticket.view;

import androidx.fragment.app.Fragment;

import de.rendavia.mticket.EosFragmentManager;

/**
 * The fragment a shop form is shown in, as its fields reach it through their block: they open
 * screens on its fragment manager and let it pick a contact. BaseFragment is the shop's one
 * implementation.
 */
public abstract class FieldHostFragment extends Fragment {

    public abstract EosFragmentManager getEosFragmentManager();

    /** Lets the user pick a contact; the fragment hands its data to the form. */
    public abstract void startContactPicker();
}
