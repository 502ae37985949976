package app.core;

/** A view whose favorite change waits for permissions; it goes back when they are refused. */
public interface FavoriteTarget {
    void handleBackAction();

    void onFavoritePermissionsGranted();

    static void onPermissionsGranted(FavoriteTarget target) {
        target.onFavoritePermissionsGranted();
    }
}
