package app.core;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reads a constant and discards it, so the click has no effect.
        int stability = FavoriteLocationDialog.COMPOSE_STABILITY;
    }
}
