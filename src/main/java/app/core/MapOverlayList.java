package app.core;

import androidx.annotation.UiThread;

import de.talnolor.haconmap.view.MapView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * List implementation for managing a set of map overlays.
 */
public final class MapOverlayList extends AbstractList<MapOverlay> {
    /**
     * Actual internal storage.
     */
    public final CopyOnWriteArrayList<MapOverlay> items;

    public final OverlayManager overlayHelper = new OverlayManager();

    /**
     * Not final and may be null; release() skips disposing it when null.
     */
    public MapLayer mapLayer;

    public MapOverlayList(MapLayer mapLayer) {
        this.mapLayer = mapLayer;
        this.items = new CopyOnWriteArrayList<>();
    }

    /**
     * Redraws all overlays in reverse order and invalidates the given map view, if any.
     *
     * @param mapView the map view to invalidate, may be {@code null}
     */
    @UiThread
    public final void invalidateOverlays(MapView mapView) {
        // Iterates a snapshot, newest overlay first, so overlays added or removed during a redraw
        // do not change this pass.
        for (MapOverlay overlay : reversedCopy()) {
            overlay.redraw(false);
        }
        if (mapView != null) {
            // postInvalidate schedules a redraw instead of drawing now, and may be called off the
            // UI thread.
            mapView.postInvalidate();
        }
    }

    /**
     * Removes all overlays.
     * <p>
     * This method does not dispose the overlays, but only removes references to them.
     * To do that, use {@link #release(MapView)}.
     */
    @Override
    public final void clear() {
        items.clear();
    }

    /**
     * Disposes the map layer and all overlays in reverse order.
     *
     * @param mapView the map view the overlays belong to
     */
    public final void release(MapView mapView) {
        // The map layer is disposed before any overlay. Disposing does not remove overlays from
        // the list.
        if (mapLayer != null) {
            mapLayer.dispose();
        }
        for (MapOverlay overlay : reversedCopy()) {
            overlay.dispose();
        }
    }

    @Override
    public final MapOverlay get(int posOfOverlay) {
        return items.get(posOfOverlay);
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final MapOverlay set(int index, MapOverlay element) {
        return items.set(index, element);
    }

    @Override
    public final MapOverlay remove(int index) {
        return items.remove(index);
    }

    @Override
    public final boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public final boolean add(MapOverlay newOverlay) {
        return items.add(newOverlay);
    }

    @Override
    public final void add(int index, MapOverlay element) {
        items.add(index, element);
    }

    /**
     * Returns a copy of the overlays in reverse order.
     *
     * @return the reversed copy
     */
    public final ArrayList<MapOverlay> reversedCopy() {
        // Copying leaves the stored order untouched; e.g. [A, B, C] is returned as [C, B, A], and
        // an empty list gives an empty copy.
        ArrayList<MapOverlay> reverseOrderList = new ArrayList<>(items);
        Collections.reverse(reverseOrderList);
        return reverseOrderList;
    }

}
