package de.rendavia.mticket.fragment.web.purchase;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import de.rendavia.mticket.fragment.web.information.ViewInformationFragment;

/**
 * The backend's web shop (its web product list) in a web view. Back goes back in the page history
 * first; leaving the screen tells the target fragment, which then syncs the tickets bought there.
 */
public class BrowserPurchaseFragment extends ViewInformationFragment {

    public BrowserPurchaseFragment() {
    }

    public BrowserPurchaseFragment(String url, String headline) {
        super(url, headline, true, true);
    }

    @Override
    public void onDestroy() {
        Fragment target = getTargetFragment();
        if (target != null && isRemoving()) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.onDestroy();
    }
}
