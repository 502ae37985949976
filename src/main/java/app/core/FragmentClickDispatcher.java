/*
 * One click listener class serving two fragments, chosen by a type code. Type 0 forwards the click
 * to the POI details fragment's favorite handler. Any other value runs a push subscription request
 * with the PushSubscriptionFragment's context, view lifecycle owner and subscription data.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsFragment;

public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public FragmentClickDispatcher(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Fragment fragment = this.fragment;
        // Each branch casts the fragment, so the fragment passed in must match the type; a
        // mismatch throws ClassCastException.
        switch (type) {
            case 0:
                PoiDetailsFragment.onFavoriteClick((PoiDetailsFragment) fragment, view);
                return;
            default:
                PushSubscriptionFragment pushSubscriptionFragment = (PushSubscriptionFragment) fragment;
                int defaultState = PushSubscriptionFragment.DEFAULT_STATE;
                PushSubscriptionRequest.execute(pushSubscriptionFragment.requireContext(), pushSubscriptionFragment.getViewLifecycleOwner(), pushSubscriptionFragment.subscriptionData);
                return;
        }
    }
}
