/*
 * Listener around a single target object whose type decides which callback does anything.
 * Favourite-star changes act on a LocationView, and permission results act on a FavoriteTarget.
 */
package app.core;

import de.talnolor.data.history.History;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.talnolor.ui.view.LocationView;

public final class FavoriteActionListener implements FavoriteAndDistanceView.Listener {

    public final Object target;

    public FavoriteActionListener(Object target) {
        this.target = target;
    }

    /** The star of a location cell ({@link LocationView}): its location becomes a favourite or stops being one. */
    @Override
    public void onFavoriteStatusChanged(boolean favorite) {
        // Nothing happens unless the target is a LocationView with a view model; only then is its
        // location marked or unmarked in History.
        if (target instanceof LocationView && ((LocationView) target).viewModel != null) {
            History.markAsFavorite(((LocationView) target).viewModel.getLocation(), favorite);
        }
    }

    public final void onPermissionResult(PermissionResultMap permissionResultMap) {
        // Casting to FavoriteTarget means a target of any other type throws ClassCastException. If
        // all permissions are granted the target continues; otherwise it handles a back action.
        FavoriteTarget favoriteTarget = (FavoriteTarget) target;
        if (permissionResultMap.allGranted()) {
            FavoriteTarget.onPermissionsGranted(favoriteTarget);
        } else {
            favoriteTarget.handleBackAction();
        }
    }
}
