/*
 * Keeps two option buttons mutually exclusive and forwards the selected state to the station-table
 * fragment's view model.
 */
package app.core;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class StationTableOptionsListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions options;

    public StationTableOptionsListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StationTableOverviewOptions stationTableOverviewOptions = this.options;
        stationTableOverviewOptions.checked = z;
        // Sets the paired button to the opposite state, so checking one unchecks the other.
        stationTableOverviewOptions.otherOptionButton.setChecked(!z);
        StationTableOverviewOptions.Listener listener = stationTableOverviewOptions.listener;
        // The listener is cast to OptionsChangeHandler, so another listener type would throw
        // ClassCastException; a null listener only skips the forwarding.
        if (listener != null) {
            ((OptionsChangeHandler) listener).fragment.viewModel.optionSelected.setValue(Boolean.valueOf(stationTableOverviewOptions.checked));
        }
    }
}
