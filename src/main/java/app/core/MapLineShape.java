/*
 * Models a map polyline built from a MapLine, holding its points, colors, widths, z-index, style
 * and visibility. Each change is mirrored onto an attached PolylineOverlay when one is present.
 * Most setters update the local field first and then push the value to the overlay. Color and
 * width changes also call refresh, while visibility and z-index only set the overlay field.
 * markInvalid and remove detach the overlay by clearing the reference, after which setters change
 * only local state until a new overlay is assigned.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.GeoPoint;
import de.talnolor.maps.MapLine;
import de.talnolor.maps.ShapeStyle;
import de.talnolor.maps.marker.MapShapeComponent;

import java.util.List;

public final class MapLineShape implements MapShapeObject2, MapShapeComponent {
    public int color;
    public final String id;
    public boolean hasOutline;
    public int outlineColor;
    public float outlineWidth;
    public final List<GeoPoint> points;
    public PolylineOverlay polyline;
    public float width;
    public float zIndex;
    public ShapeStyle style;
    public boolean visible;

    /**
     * The shape starts visible with an outline, a width of 7, an outline width of 9 and a z-index
     * of 0. Its colors come from the line's foreground and background.
     */
    public MapLineShape(@NonNull MapLine line) {
        width = 7.0f;
        outlineWidth = 9.0f;
        zIndex = 0.0f;
        visible = true;
        hasOutline = true;
        points = line.getLineAsList();
        color = line.getColorFg();
        outlineColor = line.getColorBg();
        // The id comes from the point list's content-based hash code, so two lines with equal
        // point lists share an id. A hash of 12345 gives id "12345".
        id = "" + points.hashCode();
    }

    @Override
    public final MapOverlay getPolyline()
    {
        return polyline;
    }

    @Override
    public final int getColor()
    {
        return color;
    }

    @Override
    public final boolean getHasOutline()
    {
        return hasOutline;
    }

    @Override
    public final String getId()
    {
        return id;
    }

    @Override
    public final int getOutlineColor()
    {
        return this.outlineColor;
    }

    @Override
    public final float getOutlineWidth()
    {
        return this.outlineWidth;
    }

    @Override
    public final float getOutlineZIndex()
    {
        // The outline z-index is fixed at -1, and setOutlineZIndex stores nothing.
        return -1.0f;
    }

    @Override
    public final ShapeStyle getStyle()
    {
        return this.style;
    }

    @Override
    public final float getWidth()
    {
        return this.width;
    }

    @Override
    public final float getZIndex()
    {
        return this.zIndex;
    }

    @Override
    public final boolean isVisible()
    {
        return this.visible;
    }

    @Override
    public final void markInvalid()
    {
        PolylineOverlay polyline;
        polyline = this.polyline;

        if (polyline != null) {
            polyline.getClass();
        }

        // Once the reference is cleared, later setters update only the local fields.
        this.polyline = null;
    }

    @Override
    public final void remove()
    {
        PolylineOverlay polyline;
        polyline = this.polyline;

        if (polyline != null) {
            polyline.getClass();
        }
        this.polyline = null;
    }

    @Override
    public final void setColor(int color)
    {
        this.color = color;
        final PolylineOverlay polyline = this.polyline;

        // The overlay is redrawn through refresh after the new color is written.
        if (polyline != null) {
            polyline.lineColor = color;
            polyline.refresh();
        }
    }

    /**
     * Only the local flag changes; an attached overlay is not updated.
     */
    @Override
    public final void setHasOutline(boolean hasOutline)
    {
        this.hasOutline = hasOutline;
    }

    @Override
    public final void setOutlineColor(int outlineColor)
    {
        this.outlineColor = outlineColor;
        final PolylineOverlay polyline = this.polyline;

        if (polyline != null) {
            polyline.outlineColor = outlineColor;
            polyline.refresh();
        }
    }

    @Override
    public final void setOutlineWidth(float outlineWidth)
    {
        this.outlineWidth = outlineWidth;
        final PolylineOverlay polyline = this.polyline;

        if (polyline != null) {
            polyline.outlineWidth = outlineWidth;
            polyline.refresh();
        }
    }

    @Override
    public final void setOutlineZIndex(float n)
    {
    }

    @Override
    public final void setStyle(final ShapeStyle style)
    {
        this.style = style;
        final PolylineOverlay polyline = this.polyline;

        if (polyline != null) {
            // The style goes to the overlay through applyStyle, with no separate refresh call
            // here.
            polyline.applyStyle(style);
        }
    }

    @Override
    public final void setVisible(boolean visible)
    {
        this.visible = visible;
        final MapOverlay polyline = this.polyline;

        if (polyline != null) {
            // Visibility is written straight to the overlay field without calling refresh.
            // setZIndex does the same.
            polyline.visible = visible;
        }
    }

    @Override
    public final void setWidth(float width)
    {
        this.width = width;
        final PolylineOverlay polyline = this.polyline;

        if (polyline != null) {
            polyline.lineWidth = width;
            polyline.refresh();
        }
    }

    @Override
    public final void setZIndex(float zIndex)
    {
        this.zIndex = zIndex;
        final MapOverlay polyline = this.polyline;

        if (polyline != null) {
            polyline.zIndex = zIndex;
        }
    }
}
