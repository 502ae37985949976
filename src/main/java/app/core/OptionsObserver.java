/*
 * Handles value changes in one of two ways, chosen by mode. Mode 0 reads a Boolean and updates an
 * OptionsFragment's options button and swipe setting. Any other mode reads a CameraEvent and
 * decides whether an ExpandableMapScreen searches around the new center, using the screen's last
 * search center, zoom and skip flag.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.android.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.maps.events.CameraEvent;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.CoreUtilsKt;

public final class OptionsObserver implements Observer {
    public final int mode;
    public final ScreenFragment target;

    public OptionsObserver(final ScreenFragment target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onChanged(final Object obj) {
        switch (mode) {
            case 0: {
                OptionsFragment fragment = (OptionsFragment) target;
                Boolean checked = (Boolean) obj;
                // A null value counts as unchecked.
                boolean active = checked != null && checked;
                fragment.optionsButton.setActivated(active);
                fragment.optionsButton.setContentDescription(active
                        ? fragment.getString(R.string.haf_descr_options_extended_search_options_checked)
                        : fragment.getString(R.string.haf_descr_options_extended_search_options));
                OptionDescriptionView view = fragment.optionDescriptionView;
                if (view != null) {
                    // Swipe-to-delete needs both active options and the feature flag, which is off
                    // by default.
                    view.setSwipeEnabled(active && FeatureConfig.current.getBoolean("REQUEST_OPTION_SWIPE_TO_DELETE", false));
                }
                break;
            }
            default: {
                ExpandableMapScreen screen = (ExpandableMapScreen) target;
                CameraEvent event = (CameraEvent) obj;
                boolean shouldSearch = false;
                if (CoreUtilsKt.isItTrue((Boolean) screen.getMapViewModel().autoSearchEnabled.getValue())
                        && !screen.getMapViewModel().skipNextCameraChange) {
                    TriggerState state = screen.searchTrigger.state;
                    // A search is considered only in trigger mode 2, outside phase 1, and when the
                    // event carries a zoom.
                    if (state.mode == 2 && state.phase != 1 && event.getZoom() != null) {
                        GeoPoint center = event.getCenter();
                        float zoom = event.getZoom();
                        GeoPoint last = screen.lastSearchCenter;
                        boolean moved;
                        if (last != null && center != null) {
                            float latDiff = Math.abs(last.getLatitudeE6() - center.getLatitudeE6());
                            float lonDiff = Math.abs(screen.lastSearchCenter.getLongitudeE6() - center.getLongitudeE6());
                            float zoomDiff = Math.abs(zoom - screen.lastSearchZoom);
                            // Movement means a shift of more than 1 E6 unit, for example 1000 to
                            // 1002, or a zoom change above 0.0001. A missing previous or current
                            // center always counts as moved.
                            moved = latDiff > 1.0F || lonDiff > 1.0F || zoomDiff > 0.0001;
                        } else {
                            moved = true;
                        }
                        shouldSearch = moved && screen.getMapViewModel().activeSelection.getValue() == null
                                && screen.searchTrigger.enabled;
                    }
                }
                if (shouldSearch && event.getZoom() != null) {
                    // The center and zoom are stored before searching, so the next event is
                    // compared against them.
                    screen.lastSearchCenter = event.getCenter();
                    screen.lastSearchZoom = event.getZoom();
                    GeoPoint point = screen.lastSearchCenter;
                    synchronized (screen) {
                        // The selection is checked again under the screen's monitor, so a
                        // selection set in the meantime stops the search.
                        if (screen.getMapViewModel().activeSelection.getValue() == null) {
                            screen.searchAround(point, true);
                        }
                    }
                } else {
                    // Any event that does not lead to a search resets the trigger.
                    screen.searchTrigger.reset();
                }
                // The skip flag covers a single camera change and is cleared whether or not a
                // search ran.
                screen.getMapViewModel().skipNextCameraChange = false;
                break;
            }
        }
    }
}
