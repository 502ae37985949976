/*
 * Observer whose behavior is chosen by mode: mode 0 fills a TariffListScreen from a
 * LocationItemViewModel, and any other mode asks a StationListFragment to refresh its list. For
 * mode 0 it stores the new location on the screen, binds the header and info views, updates the
 * products and network-map adapters, and posts a tariff list. It then shows, hides or wires the
 * location action buttons and the station info button. Later steps read owner.location after it
 * has been set, so they all see the new location.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.data.maps.NetworkMap;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tariff.TariffList;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

public final class StationInfoObserver implements Observer {

    public final int mode;

    public final ScreenFragment owner;

    public StationInfoObserver(ScreenFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object x) {
        // The owner's runtime type must match the mode, or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                TariffListScreen owner = (TariffListScreen) this.owner;
                MainConfig.TariffListMode listMode = TariffListScreen.tariffListMode;
                LocationItemViewModel locationItemViewModel = (LocationItemViewModel) x;
                Location location = owner.location = locationItemViewModel.getLocation();
                owner.bindInfoView(owner.headerContainer, "StationBoardInfoHeader", location);
                owner.bindInfoView(owner.infoContainer, "LocationInfo", owner.location);
                LocationProductsAdapter adapter = owner.productsAdapter;
                Location current = owner.location;
                // The adapter's location, its product options and the update are changed together
                // under the adapter's monitor.
                synchronized (adapter) {
                    adapter.location = current;
                    // A null location clears the options to an empty list.
                    if (current != null) {
                        ProductFilterRequest.StationTableTypeValue type = ProductFilterRequest.StationTableTypeValue.LOCATION_INFO;
                        adapter.productOptions = ProductFilterRequest.getOptions(adapter.context, type, current);
                    } else {
                        adapter.productOptions = Collections.emptyList();
                    }
                    adapter.updateProducts();
                }
                // Maps are looked up by the station number as a string; the maps view is shown
                // only if at least one is found.
                List<NetworkMap> maps = NavigationHelper.getNetworkMaps(owner.requireContext(), null, String.valueOf(owner.location.getStationNumber()));
                NetworkMapAdapter mapAdapter = owner.networkMapAdapter;
                mapAdapter.maps = maps;
                mapAdapter.updateMaps();
                ViewUtils.setVisible(owner.networkMapsView, maps.size() > 0);
                MapViewModel mapViewModel = owner.mapViewModel;
                // The map view model is bound only if the screen already has one.
                if (mapViewModel != null) {
                    owner.bindMapViewModel(mapViewModel);
                }
                TariffList tariffList = TariffBuilder.buildTariffList(owner.requireContext(), owner.location.getTariff(), true, null);
                // postValue hands the tariff pair to LiveData observers on the main thread; the
                // second element is null.
                owner.tariffViewModel.tariffData.postValue(new Pair3<>(tariffList, null));
                // Products are shown only for stations, and only while the
                // LOCATIONINFO_SHOW_PROCUCTS config flag, which defaults to true, allows it.
                boolean showProducts = owner.location.getType() == Location.TYP_STATION && MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_PROCUCTS", true);
                ViewUtils.setVisible(owner.productsView, showProducts);
                Button button1 = owner.rootView.findViewById(R.id.button_location_as_start);
                // The start and target buttons get listeners with codes 100 and 200 when present
                // and location actions are enabled; otherwise they are hidden.
                if (button1 != null && !AppSettings.instance.isLocationActionsDisabled()) {
                    button1.setOnClickListener(owner.new LocationButtonListener(100));
                }
                else {
                    ViewUtils.setVisible(button1, false);
                }
                Button button2 = owner.rootView.findViewById(R.id.button_location_as_target);
                if (button2 != null && !AppSettings.instance.isLocationActionsDisabled()) {
                    button2.setOnClickListener(owner.new LocationButtonListener(200));
                }
                else {
                    ViewUtils.setVisible(button2, false);
                }
                Button button3 = owner.rootView.findViewById(R.id.button_location_as_via);
                // The via button needs location actions enabled, the SHOW_VIA_BUTTON_LOCATION
                // setting (default false) and a station location; it gets code 300.
                if (AppSettings.instance.isLocationActionsDisabled()
                        || !AppSettings.instance.getBoolean("SHOW_VIA_BUTTON_LOCATION", false)
                                || owner.location.getType() != Location.TYP_STATION) {
                    ViewUtils.setVisible(button3, false);
                } else {
                    button3.setOnClickListener(owner.new LocationButtonListener(300));
                }
                Location stationLocation = owner.location;
                if (stationLocation != null) {
                    int stationNumber = stationLocation.getStationNumber();
                    if (owner.location.getType() == Location.TYP_STATION) {
                        // The station info button is shown and wired only for a station with a
                        // non-zero number when VBN_URL_STATIONINFO has a value; otherwise it is
                        // left untouched.
                        if (stationNumber != 0 && AppSettings.instance.hasValue("VBN_URL_STATIONINFO")) {
                            Button button = owner.rootView.findViewById(R.id.vbn_button_station_info);
                            if (button != null) {
                                button.setVisibility(View.VISIBLE);
                                button.setOnClickListener(new StationInfoButtonListener(owner, stationNumber));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Any other mode ignores the new value and just refreshes the station list.
                StationListFragment owner = (StationListFragment) this.owner;
                owner.listRefresher.refresh();
                return;
            }
        }
    }
}
