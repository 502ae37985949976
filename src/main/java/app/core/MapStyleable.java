package app.core;

/** The drawing style of a map geometry (stroke, fill, drawing order and icon). */
public interface MapStyleable {
    float getStrokeWidth();

    int getStrokeColor();

    float getStrokeOpacity();

    int getFillColor();

    float getFillOpacity();

    float getZIndex();

    String getIconResName();
}
