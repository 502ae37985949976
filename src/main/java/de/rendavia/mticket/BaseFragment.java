package de.rendavia.mticket;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.view.NavigationViewController;

/**
 * A shop screen shown in the TickeosActivity: it reaches the activity's navigation bar and
 * fragment manager, and leaves the shop when its back stack is empty.
 */
public abstract class BaseFragment extends Fragment {

    protected TickeosActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TickeosActivity) {
            mActivity = (TickeosActivity) context;
        }
    }

    public NavigationViewController getNavigationController() {
        return mActivity == null ? null : mActivity.getNavigationController();
    }

    public EosFragmentManager getEosFragmentManager() {
        return mActivity.getEosFragmentManager();
    }

    /** The fragment's arguments, created empty when it has none yet. */
    @NonNull
    public Bundle initArguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return requireArguments();
    }

    /** Goes back one screen, or closes the shop when this is its last screen. */
    public void popBackStackOrFinishActivity() {
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }
}
