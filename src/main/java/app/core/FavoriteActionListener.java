package app.core;

import de.talnolor.ui.view.FavoriteAndDistanceView;

public final class FavoriteActionListener implements FavoriteAndDistanceView.Listener {

    public final Object target;

    public FavoriteActionListener(Object obj) {
        this.target = obj;
    }

    /**
     * target must be a FavoriteTarget, otherwise the cast throws. Only the all-granted case
     * proceeds; any denial triggers handleBackAction.
     */
    public final void onPermissionResult(PermissionResultMap permissionResultMap) {
        FavoriteTarget favoriteTarget = (FavoriteTarget) target;
        if (permissionResultMap.allGranted()) {
            FavoriteTarget.onPermissionsGranted(favoriteTarget);
        } else {
            favoriteTarget.handleBackAction();
        }
    }
}
