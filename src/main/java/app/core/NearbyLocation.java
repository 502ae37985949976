package app.core;

/** A location near the user that names the icon it is shown with. */
public interface NearbyLocation {
    String getIconId();
}
