/*
 * Calls getOverlay on the given view group at construction and keeps nothing; it requires API
 * level 18 or above.
 */
package app.core;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public final class ViewOverlayInitializer {

    public ViewOverlayInitializer(@NonNull ViewGroup viewGroup) {
        viewGroup.getOverlay();
    }
}
