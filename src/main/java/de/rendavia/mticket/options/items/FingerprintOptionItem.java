/*
 * Option item with a checkbox that turns biometric confirmation on or off; the state is kept as a
 * boolean preference. The item is enabled only when the biometric or fingerprint permission is
 * granted, the backend offers the fingerprint feature and the device can authenticate. It is
 * visible only to an authenticated session under the AUTHORIZATION auth type. Turning it off just
 * writes the preference. Turning it on asks the fragment to start the fingerprint flow and waits
 * for a login result before saving anything.
 */
package de.rendavia.mticket.options.items;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.biometric.BiometricConfirmationAccessor;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.fragment.login.LoginResult;
import de.rendavia.mticket.options.InfoOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;

public class FingerprintOptionItem extends BaseOptionItem {

    @Override
    public boolean getCheckboxState() {
        // Defaults to true when no value is stored, so the checkbox starts out checked.
        return SharedPrefs.readBoolean(getContext(), MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true);
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean isRequiredLicenceActive(@NonNull Backend backend) {
        int permissionState;

        // USE_BIOMETRIC is introduced in API level 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissionState = ContextCompat.checkSelfPermission(
                    getContext(),
                    Manifest.permission.USE_BIOMETRIC
            );
        } else {
            permissionState = ContextCompat.checkSelfPermission(
                    getContext(),
                    Manifest.permission.USE_FINGERPRINT
            );
        }

        // The granted permission and the device's ability to authenticate are both needed in
        // addition to the backend flag; if any one fails, the item is disabled.
        return permissionState == PackageManager.PERMISSION_GRANTED
                && backend.hasFeatureFingerprint()
                && BiometricConfirmationAccessor.canAuthenticate(getContext());
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {
        return MainComponentLocator.getMainComponent(getContext()).getSession().isAuthenticated() && authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(@NonNull InfoOptionFragment optionFragment) {
        // A checked box is cleared at once without confirmation, while checking it needs a
        // successful login first.
        if(getCheckboxState()) {
            SharedPrefs.saveBoolean(getContext(),
                    MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION,
                    false);
        } else {
            optionFragment.enableFingerprint();
            // The listener is bound to the options fragment as lifecycle owner and runs when a
            // result arrives under the login request key.
            getOptionFragment().getEosFragmentManager().getFragmentManager().setFragmentResultListener(
                    "LOGIN_RESULT_REQUEST_KEY",
                    optionFragment,
                    (key, data) -> {
                        String mResult = data.getString("LOGIN_RESULT_BUNDLE_KEY");
                        // Only LOGIN_SUCCESS changes state: biometric confirmation is stored as
                        // on, the purchase confirmation checkbox as off, and the session's
                        // purchase confirmation is revoked; any other result leaves the
                        // preferences unchanged.
                        if (mResult.equals(LoginResult.LOGIN_SUCCESS.name())) {
                            SharedPrefs.saveBoolean(getContext(),
                                    MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION,
                                    true);
                            SharedPrefs.saveBoolean(getContext(),
                                    MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE,
                                    false);
                            MainComponentLocator.getMainComponent(getContext()).getSession().revokePurchaseConfirmation(true);
                        }
                    }
            );
        }
    }
}
