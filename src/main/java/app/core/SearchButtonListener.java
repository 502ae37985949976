/*
 * Handles the train search button. Empty input is rejected with a toast; otherwise a location
 * resolve is started in online or offline mode.
 */
package app.core;

import android.text.TextUtils;

import de.talnolor.android.R;
import de.talnolor.ui.view.OnlineOfflineSearchButton;
import de.talnolor.utils.UiUtils;

public final class SearchButtonListener implements OnlineOfflineSearchButton.OnSearchListener {
    public final TrainSearchFragment fragment;

    public SearchButtonListener(TrainSearchFragment f) {
        fragment = f;
    }

    @Override
    public final void onSearch(boolean online) {
        TrainSearchFragment f = fragment;
        if (TextUtils.isEmpty(f.input.getText())) {
            UiUtils.showToast(f.requireContext(), f.getString(R.string.haf_incomplete_input), 1);
        } else {
            // Any flow still running is marked canceled before it is replaced.
            if (f.resolveFlow != null) {
                f.resolveFlow.canceled = true;
            }
            f.resolveFlow = new LocationResolveFlow(f.requireActivity(), f, FragmentNavigation.from(f), f.getPermissionsRequest(), f.input, new TrainSearchFragment.ResolveCallback(f.requireContext(), FragmentNavigation.from(f), online));
            // The resolve runs on a new thread, off the UI thread.
            new Thread(f.resolveFlow).start();
        }
    }
}
