package de.rendavia.mticket.buyticket.product;

import androidx.annotation.Nullable;

/**
 * The result of saving a favourite: 1 saved, 0 failed, otherwise the name already exists.
 */
public interface FavoriteSavedCallback {
    void onFavoriteSaved(@Nullable Integer result);
}
