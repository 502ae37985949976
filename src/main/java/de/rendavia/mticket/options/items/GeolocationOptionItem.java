/*
 * Manages a checkbox option for finding stations by device location, stored as a boolean
 * preference. The shown state is the stored flag combined with a live check of the coarse location
 * permission, so revoking the permission shows the option as off even while the flag is true. A
 * tap either writes false, or tries to switch on: without permission it shows a dialog whose
 * buttons write the flag and then request the permission through the option fragment or open the
 * app settings; with permission it writes true and, if no location provider is enabled, offers the
 * system location settings.
 */
package de.rendavia.mticket.options.items;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.buyticket.product.PermissionRequiredDialog;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.sharedprefs.SharedPrefs;
import de.tickeos.mobile.android.R;

import static de.rendavia.mticket.sharedprefs.MobileShopPrefKey.CHECKBOX_STATION_GEOLOCATION;

public class GeolocationOptionItem extends BaseOptionItem
{
    private static final String TAG = GeolocationOptionItem.class.getSimpleName();

    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend)
    {
        return backend.hasFeatureGeolocationStation();
    }

    @Override
    public boolean getCheckboxState()
    {
        // Both parts must hold. The default of true means an unset preference reads as checked as
        // soon as the permission is granted.
        return SharedPrefs.readBoolean(getContext(), CHECKBOX_STATION_GEOLOCATION, true) && checkLocationPermission();
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment fragment)
    {
        // geolocation station option
        if (getCheckboxState())
        {
            SharedPrefs.saveBoolean(getContext(), CHECKBOX_STATION_GEOLOCATION, false);
        }
        else
        {
            // check for location permission
            if (!checkLocationPermission())
            {
                // The flag is not written here; the dialog listener writes it once a button other
                // than cancel is pressed.
                showPermissionDialog();
            }
            else
            {
                SharedPrefs.saveBoolean(getContext(), CHECKBOX_STATION_GEOLOCATION, true);
                // The permission is already granted here, so only provider availability is left to
                // check; a disabled provider does not undo the saved flag.
                checkGpsEnabled();
            }
        }
    }

    /**
     * Checks ACCESS_COARSE_LOCATION, the same permission the dialog requests, and returns true
     * only for PERMISSION_GRANTED.
     */
    private boolean checkLocationPermission()
    {
        // check permission
        int fineLocationPermissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineLocationPermissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    private void checkGpsEnabled()
    {
        if (!isProviderEnabled())
        {
            showGpsDialog();
        }
    }

    private boolean isProviderEnabled()
    {
        boolean gpsEnabled;
        boolean networkEnabled;
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either the GPS or the network provider is enough; only when both are off does the
        // settings dialog appear.
        return gpsEnabled || networkEnabled;
    }

    private void showPermissionDialog()
    {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                // Neutral and positive both store true before any grant, so getCheckboxState still
                // reads false until the permission is actually granted.
                if (id != DialogInterface.BUTTON_NEGATIVE)
                {
                    // enable the option unless the dialog was cancelled
                    SharedPrefs.saveBoolean(getContext(), CHECKBOX_STATION_GEOLOCATION, true);
                }

                switch (id)
                {
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        // Opens this app's system settings page, using the intent built by
                        // PermissionRequiredDialog.
                        getContext().startActivity(PermissionRequiredDialog.createAppSettingsIntent(getContext()));
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // Hands the runtime request to the option fragment, so the result is
                        // delivered there, not to this class.
                        getOptionFragment().requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION });
                        break;
                    default:
                        break;
                }
            }
        };

        CustomErrorDialog.build(getContext(), R.string.eos_ms_tickeos_msg_permission_required_findlocationstation).setTitle(R.string.eos_ms_tickeos_title_need_permission_location)
                .setNegativeButton(R.string.eos_ms_dialog_cancel, listener)
                .setNeutralButton(R.string.eos_ms_dialog_settings, listener)
                .setPositiveButton(R.string.eos_ms_dialog_set, listener).show();

    }

    private void showGpsDialog()
    {
        // Cancel has a null listener and only dismisses; the settings button calls
        // openLocationSettings through a method reference.
        CustomErrorDialog.build(getContext(), R.string.eos_ms_dialog_gps_disabled_msg).setTitle(R.string.eos_ms_dialog_gps_disabled_title)
                .setNegativeButton(R.string.eos_ms_dialog_cancel, null)
                .setPositiveButton(R.string.eos_ms_dialog_settings, this::openLocationSettings).show();
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can serve as the button
     * listener; it opens the system screen for location sources.
     */
    private void openLocationSettings(DialogInterface dialog, int which)
    {
        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getContext().startActivity(myIntent);
    }
}
