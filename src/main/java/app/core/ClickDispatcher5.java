/*
 * One click listener class serves two screens: kind selects which action runs against the stored
 * target, so target must be of the type that kind expects.
 */
package app.core;

import android.view.View;

import de.rendavia.mticket.fragment.dashboard.DashboardFragment;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

public final class ClickDispatcher5 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 expects a DashboardFragment and forwards the click to its best-price handler.
        // Every other kind expects a MapViewModel and zooms to the current position, and a target
        // of the wrong type fails with ClassCastException.
        switch (kind) {
            case 0:
                DashboardFragment.onBestPriceClick((DashboardFragment) target, view);
                return;
            default:
                MapViewModel mapViewModel = (MapViewModel) target;
                int i = DefaultMapContent.INITIAL_STATE;
                mapViewModel.zoomToCurrentPosition();
                return;
        }
    }
}
