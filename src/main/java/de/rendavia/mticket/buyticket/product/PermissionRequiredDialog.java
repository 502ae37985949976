package de.rendavia.mticket.buyticket.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks for a permission the shop needs; a permission that was denied for good is granted in the
 * app's system settings, which {@link #createAppSettingsIntent} opens.
 */
public final class PermissionRequiredDialog {

    private PermissionRequiredDialog() {
    }

    public static Intent createAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
