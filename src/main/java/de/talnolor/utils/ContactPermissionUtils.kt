package de.talnolor.utils

import android.Manifest
import android.content.Context
import app.core.PrefsStorage

class ContactPermissionUtils {

    companion object {
        const val CONTACTS_PERMISSION_APP_START_COUNT = "contacts_permission_app_start_count";

        fun needsContactPermission(context: Context): Boolean {
            return PermissionUtils.requiresPermission(context, Manifest.permission.READ_CONTACTS) && !AppUtils.hasPermission(context, Manifest.permission.READ_CONTACTS);
        }

        fun setUserClosedPermissionInfo(swipedAway: Boolean) {
            val prefs = PrefsStorage.getMap("firststart");
            // The first close stores a date. A later close that is not a swipe marks the view as
            // closed for good. A swipe only updates the date.
            if (prefs.get("contacts_permission_dialog_closed_by_user_date") != null && !swipedAway) {
                prefs.put("contacts_permission_dialog_closed_by_user", "1");
            } else {
                prefs.put("contacts_permission_dialog_closed_by_user_date", System.currentTimeMillis().toString());
            }
        }

        fun shouldCountAppStarts(context: Context): Boolean {
            if (!needsContactPermission(context)) return false;

            val prefs = PrefsStorage.getMap("firststart");
            val permissionViewClosed = "1" == prefs.get("contacts_permission_dialog_closed_by_user");
            val permissionViewStartCount = prefs.get("contacts_permission_dialog_closed_by_user_date");

            // App starts are counted only after the view has been closed once, and no longer once
            // it is closed for good.
            return !permissionViewClosed && permissionViewStartCount != null;
        }

        fun shouldShowContactPermissionView(): Boolean {
            // do not show anymore if we set the closed by user before
            val prefs = PrefsStorage.getMap("firststart")
            val permissionViewClosed = "1" == prefs.get("contacts_permission_dialog_closed_by_user");

            if (permissionViewClosed) return false;


            // -1 means no starts were counted, so the 10-start threshold below is not met.
            val app_start_count = prefs.get(CONTACTS_PERMISSION_APP_START_COUNT)?.toInt()
                    ?: -1; // app start count

            val permissionDialogDate = prefs.get("contacts_permission_dialog_closed_by_user_date")?.toLong() ?: -1; // last dialog date


            // How often the dialog can appear:
            // 30*24*60*60*1000 = 30 days
            val dialogInterval = 30L*24*60*60*1000;
            // Without a stored date, -1 makes this always true. The -1L check below already
            // handles that case.
            val hasDialogIntervalPassed = (System.currentTimeMillis() - permissionDialogDate) > dialogInterval;

            // request the permission again when
            // - the dialog was never closed by the user
            // - or it was closed more than 30 days ago and at least 10 app starts were counted
            val isConditionApplied = permissionDialogDate == -1L || (
                    hasDialogIntervalPassed && app_start_count >= 10
            );


            return isConditionApplied && !permissionViewClosed;
        }
    }
}
