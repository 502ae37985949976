/*
 * Adapts a marker to the map view by keeping its own copy of icon, position, title, rotation,
 * z-index, visibility and anchor until addToMap builds a HostMarker overlay from them. Once a
 * HostMarker exists, the position, rotation, title, z-index and visibility getters read from it.
 * The setters for icon, anchor, position, rotation, title, visibility and z-index write both the
 * local field and the host, then call component.invalidate() so the map redraws. markInvalid drops
 * the host, so getters fall back to the local fields and the next addToMap builds a new overlay.
 * Subclasses supply the location and journey parameters.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.haconmap.component.HaconMapComponent;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.MapMarker;

public abstract class BaseHaconMapMarker implements MapShapeObject2, MapMarker {
    public final HaconMapComponent component;
    public Bitmap icon;
    public HostMarker hostMarker;
    public GeoPoint position;
    public boolean selected;
    public boolean visible;
    /**
     * Anchor has no getter and reaches the host only in addToMap and setAnchor, so these fields
     * are what carries it across markInvalid.
     */
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public String title;
    public float zIndex = 0.0f;
    public boolean inMapData = false;
    public float rotation = 0.0f;
    /**
     * Starts at 1; addHitCount and removeHitCount change it by one with no bounds, so it can reach
     * zero or go negative.
     */
    public int hitCount = 1;

    public BaseHaconMapMarker(Bitmap icon2, @NonNull HaconMapComponent component2, GeoPoint position2, String title2, boolean visible2) {
        this.icon = icon2;
        this.component = component2;
        this.visible = visible2;
        this.title = title2;
        this.position = position2;
    }

    @Override
    public final void addHitCount() {
        this.hitCount++;
    }

    @Override
    public final OverlayItem getOverlayItem() {
        return this.hostMarker;
    }

    /**
     * Does nothing when a host already exists, so a second call, even with another MapView,
     * neither re-adds nor moves the overlay. Because hostMarker is still null here, getPosition()
     * and getTitle() return the local fields. Every cached property is copied before the overlay
     * is added to map.overlays, so it enters the map carrying the marker's current state. No
     * invalidate() is called here.
     */
    public void addToMap(Context context, MapView map) {
        if (this.hostMarker == null) {
            this.hostMarker = new HostMarker(context, getPosition(), getTitle(), this.icon);
            this.hostMarker.setAnchor(this.anchorX, this.anchorY);
            this.hostMarker.zIndex = this.zIndex;
            this.hostMarker.visible = this.visible;
            this.hostMarker.rotation = this.rotation;
            map.overlays.add(this.hostMarker);
        }
    }

    @Override
    public final float getAlpha() {
        return 1.0f;
    }

    @Override
    public final int getHitCount() {
        return this.hitCount;
    }

    @Override
    public final GeoPoint getPosition() {
        // Once attached, the host's value wins and the local field is used only while no host
        // exists, which is why addToMap can call this before creating the host.
        HostMarker hostMarker2 = this.hostMarker;
        return hostMarker2 == null ? this.position : hostMarker2.position;
    }

    @Override
    public final float getRotation() {
        HostMarker hostMarker2 = this.hostMarker;
        return hostMarker2 == null ? this.rotation : hostMarker2.rotation;
    }

    @Override
    public final String getTitle() {
        HostMarker hostMarker2 = this.hostMarker;
        return hostMarker2 == null ? this.title : hostMarker2.title;
    }

    @Override
    public final float getZIndex() {
        OverlayItem overlayItem = this.hostMarker;
        return overlayItem == null ? this.zIndex : overlayItem.zIndex;
    }

    @Override
    public final boolean isDraggable() {
        return false;
    }

    @Override
    public final boolean isFlat() {
        return true;
    }

    @Override
    public final boolean isInMapData() {
        return this.inMapData;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final boolean isVisible() {
        OverlayItem overlayItem = this.hostMarker;
        return overlayItem == null ? this.visible : overlayItem.visible;
    }

    @Override
    public final void markInvalid() {
        // Only the reference is cleared, and the overlay is not removed from map.overlays here.
        // The local fields still hold the last values passed to the setters, so the next addToMap
        // rebuilds an equivalent host.
        this.hostMarker = null;
    }

    @Override
    public final void removeHitCount() {
        this.hitCount--;
    }

    /**
     * Ignored; getAlpha always reports 1.
     */
    @Override
    public final void setAlpha(float alpha) {
    }

    @Override
    public final void setAnchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        HostMarker hostMarker2 = this.hostMarker;
        if (hostMarker2 != null) {
            hostMarker2.setAnchor(x, y);
        }
        this.component.invalidate();
    }

    @Override
    public void setArrow(@NonNull Bitmap arrow) {
    }

    @Override
    public final void setDraggable(boolean draggable) {
    }

    @Override
    public final void setFlat(boolean flat) {
    }

    /**
     * The resource-id overload is a no-op; only setIcon(Bitmap) changes the icon.
     */
    @Override
    public final void setIcon(int drawable) {
    }

    @Override
    public final void setInMapData(boolean inData) {
        // Stored locally only, without invalidating the map.
        this.inMapData = inData;
    }

    @Override
    public final void setPosition(GeoPoint position2) {
        this.position = position2;
        HostMarker hostMarker2 = this.hostMarker;
        if (hostMarker2 != null) {
            hostMarker2.position = position2;
            // Besides moving the host, passes getInfoBelowDrawer() to it; this is the only place
            // in the class that refreshes that info.
            hostMarker2.updateInfoBelowDrawer(getInfoBelowDrawer());
        }
        this.component.invalidate();
    }

    @Override
    public final void setRotation(float rotation2) {
        this.rotation = rotation2;
        HostMarker hostMarker2 = this.hostMarker;
        if (hostMarker2 != null) {
            hostMarker2.rotation = rotation2;
        }
        this.component.invalidate();
    }

    @Override
    public void setSelected(boolean selected2, @NonNull Context context) {
        // Only stores the flag, with no host update and no invalidate(), unlike the other setters.
        this.selected = selected2;
    }

    @Override
    public final void setTitle(String title2) {
        this.title = title2;
        HostMarker hostMarker2 = this.hostMarker;
        if (hostMarker2 != null) {
            hostMarker2.title = title2;
        }
        this.component.invalidate();
    }

    @Override
    public final void setVisible(boolean visible2) {
        this.visible = visible2;
        OverlayItem overlayItem = this.hostMarker;
        if (overlayItem != null) {
            overlayItem.visible = visible2;
        }
        this.component.invalidate();
    }

    @Override
    public void setZIndex(float zIndex2) {
        this.zIndex = zIndex2;
        OverlayItem overlayItem = this.hostMarker;
        if (overlayItem != null) {
            overlayItem.zIndex = zIndex2;
        }
        this.component.invalidate();
    }

    @Override
    public final void setIcon(Bitmap icon2) {
        this.icon = icon2;
        HostMarker hostMarker2 = this.hostMarker;
        if (hostMarker2 != null) {
            hostMarker2.icon = icon2;
        }
        this.component.invalidate();
    }

    @Override
    @Nullable
    public abstract LocationParams getLocationParams();

    @Override
    @Nullable
    public abstract NearbyJourneyParams getJourneyParams();
}
