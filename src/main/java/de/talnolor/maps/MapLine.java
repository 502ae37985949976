/*
 * Holds a geographic line together with the attributes used to draw it on a map. The two colors
 * and the line are fixed at construction, while width, highlight, style and z-order can be changed
 * later through the MapShape setters. The list and single-point constructors wrap their input in a
 * GeoLine and delegate to the main constructor. The main constructor sets the style to solid
 * stroked and the z-index to 0.
 */
package de.talnolor.maps;

import androidx.annotation.NonNull;

import de.talnolor.data.GeoPoint;

import app.core.GeoLine;

import java.util.List;

/**
 * Core representation of a line on a map.
 */
public class MapLine implements MapShape {

    public final GeoLine line;
    public final int colorFg;
    public final int colorBg;
    /**
     * No constructor sets the width, so it stays 0.0 until setWidth is called.
     */
    public float width;
    public boolean highlighted;
    public ShapeStyle style;
    public int zIndex;

    /**
     * The background color comes before the foreground color in every constructor, which is the
     * reverse of the field order.
     */
    public MapLine(List<GeoPoint> line, int colorBg, int colorFg) {
        this(new GeoLine(line), colorBg, colorFg);
    }

    public MapLine(GeoPoint geoPoint, int colorBg, int colorFg) {
        this(new GeoLine(geoPoint), colorBg, colorFg);
    }

    public MapLine(GeoLine line, int colorBg, int colorFg) {
        style = ShapeStyle.SOLID_STROKED;
        zIndex = 0;
        this.line = line;
        this.colorFg = colorFg;
        this.colorBg = colorBg;
    }

    @Override
    public int getColorFg() {
        return colorFg;
    }

    @Override
    public int getColorBg() {
        return colorBg;
    }

    @Override
    public boolean getHighlight() {
        return highlighted;
    }

    public GeoLine getLine() {
        return line;
    }

    /**
     * Returns the GeoLine's own points field, so changes made through this list reach the shared
     * line.
     */
    public List<GeoPoint> getLineAsList() {
        return line.points;
    }

    @NonNull
    @Override
    public ShapeStyle getStyle() {
        return style;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public void setHighlight(boolean highlight) {
        highlighted = highlight;
    }

    @Override
    public void setStyle(@NonNull ShapeStyle style) {
        this.style = style;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
