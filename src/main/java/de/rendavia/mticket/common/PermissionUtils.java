package de.rendavia.mticket.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Permission checks of the shop's forms.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** Whether the contacts may be read, so a form can be filled from a contact. */
    public static boolean hasContactsPermission(@Nullable Context context) {
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
