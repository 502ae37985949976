/*
 * Reports the state of the one contacts-read permission this checker manages, asking AppUtils
 * afresh on every call.
 */
package app.core;

import android.content.Context;

import de.talnolor.utils.AppUtils;

public final class ContactsPermissionChecker implements PermissionChecker {
    public final String[] managedPermissions;
    public final Context context;

    public ContactsPermissionChecker(final Context context) {
        // Holds exactly one entry, matching the one key that checkManagedPermissions puts in its
        // result.
        this.managedPermissions = new String[]{"android.permission.READ_CONTACTS"};
        this.context = context;
    }

    @Override
    public final String[] getManagedPermissions() {
        return managedPermissions;
    }

    @Override
    public final boolean areAllPermissionsGranted() {
        throw null;
    }

    @Override
    public final PermissionResultMap checkManagedPermissions() {
        final boolean hasPermission = AppUtils.hasPermission(context, "android.permission.READ_CONTACTS");
        // Sized for one entry, since only one permission is checked.
        final PermissionResultMap localPermissionResults = new PermissionResultMap(1);
        localPermissionResults.put("android.permission.READ_CONTACTS", hasPermission);
        return localPermissionResults;
    }
}
