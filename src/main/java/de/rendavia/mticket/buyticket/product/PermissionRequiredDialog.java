package de.rendavia.mticket.buyticket.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The way to a permission the customer refused: the app's page in the system settings. */
public final class PermissionRequiredDialog {
    private PermissionRequiredDialog() {
    }

    public static Intent createAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
