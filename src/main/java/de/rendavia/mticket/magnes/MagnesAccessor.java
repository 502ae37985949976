/*
 * Wraps the Magnes SDK as a lazily created singleton that implements MagnesFeatureProvider. Every
 * public entry point first configures the SDK through getSettings and only then collects.
 * getSettings builds settings from the active backend's environment and a hashed device id.
 * getLibVersion collects device info locally to read the component version. The init variants
 * collect and submit data and return the client metadata id. isAvailable gates everything on the
 * backend's feature flag and on the SDK class being present.
 */
package de.rendavia.mticket.magnes;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.FeatureCheckerResult;
import de.rendavia.mticket.MagnesFeatureProvider;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.helper.DeviceId;
import de.rendavia.mticket.internal.LibraryCheck;

import lib.android.paypal.com.magnessdk.Environment;
import lib.android.paypal.com.magnessdk.InvalidInputException;
import lib.android.paypal.com.magnessdk.MagnesSDK;
import lib.android.paypal.com.magnessdk.MagnesSettings;
import lib.android.paypal.com.magnessdk.MagnesSource;

import org.json.JSONException;
import org.json.JSONObject;

public class MagnesAccessor implements MagnesFeatureProvider {
    private static final String TAG = "MagnesAccessor";

    /**
     * Holds the single instance. It is null until getInstance runs and again after
     * clearMagnesAccessor.
     */
    private static MagnesAccessor sInstance = null;

    private MagnesAccessor() {}

    /**
     * The next getInstance call then creates a fresh accessor.
     */
    public static void clearMagnesAccessor() {
        sInstance = null;
    }

    public static MagnesAccessor getInstance() {
        if (sInstance == null) {
            sInstance = new MagnesAccessor();
        }
        return sInstance;
    }

    /**
     * Builds the settings used to set up the library before collecting data.
     *
     * @param context    The application context.
     * @param isHeadless The value of MagnesSettings.disableRemoteConfig
     * @return the magnes setting.
     */
    private static MagnesSettings getSettings(final Context context, final boolean isHeadless) {
        // The context given here is the same one later passed to collect and submit.
        final MagnesSettings.Builder builder = new MagnesSettings.Builder(context);

        builder.setMagnesSource(MagnesSource.DEFAULT);

        // A live backend maps to the LIVE Magnes environment, and any other backend to SANDBOX.
        Environment environment = BackendManager.getActiveBackend().isLiveEnvironment() ? Environment.LIVE : Environment.SANDBOX;

        try {
            String appGuid = DeviceId.getHashedDeviceId(context);
            // The device id is cut to at most 32 characters before it is set; a 40-character id
            // keeps its first 32.
            if (appGuid.length() > 32) {
                appGuid = appGuid.substring(0, 32);
            }
            builder.setAppGuid(appGuid);
        } catch (InvalidInputException e) {
            // If setting the app guid is rejected, the failure is only logged, and the settings
            // are still built without it.
            LogCat.stackTrace(TAG, "getSettings setAppGuid failed", e);
        }
        builder.setMagnesEnvironment(environment);
        builder.disableBeacon(true);
        // The headless flag disables remote config. getLibVersion passes true, and both init
        // methods pass false.
        builder.disableRemoteConfig(isHeadless);

        return builder.build();
    }

    @NonNull
    @Override
    public String getLibVersion(@NonNull final Context context) {
        // setUp must come before collect, so the SDK runs with these settings.
        MagnesSDK.getInstance().setUp(getSettings(context, true));

        // Only collect is called, without a submit, just to read the device info.
        final JSONObject deviceInfo = MagnesSDK.getInstance().collect(context).getDeviceInfo();
        String compVersion = "";
        // Returns "" if the device info has no "comp_version" string.
        try {
            compVersion = deviceInfo.getString("comp_version");
        } catch (JSONException e) {
            LogCat.stackTrace(TAG, "JSONException in getLibVersion", e);
        }
        return compVersion;
    }

    @Override
    @NonNull
    public String init(@NonNull final Context context) {
        MagnesSDK.getInstance().setUp(getSettings(context, false));

        return MagnesSDK.getInstance().collectAndSubmit(context).getPaypalClientMetaDataId();
    }

    @Override
    public @NonNull FeatureCheckerResult isAvailable(@NonNull final Context context) {
        // Without the backend's feature flag, the check never probes the library.
        if (!BackendManager.getActiveBackend().hasFeaturePaypal()) {
            return new FeatureCheckerResult(3);
        }
        // The probed class is the one registered for Paypal Magnes in LibraryCheck, so the result
        // matches the library report.
        if (LibraryCheck.isEnabled(LibraryCheck.PAYPAL_MAGNES_CLASS)) {
            return new FeatureCheckerResult(0);
        }
        return new FeatureCheckerResult(3);
    }

    @Override
    @NonNull
    public String init(@NonNull final Context context, @NonNull final String orderId) {
        MagnesSDK.getInstance().setUp(getSettings(context, false));

        // Stays "" if the SDK rejects the input, so callers receive an empty id rather than an
        // exception.
        String paypalClientMetaDataId = "";
        try {
            // Unlike the single-argument init, this call passes the order id and a null third
            // argument.
            paypalClientMetaDataId = MagnesSDK.getInstance().collectAndSubmit(context, orderId, null)
                    .getPaypalClientMetaDataId();
        } catch (InvalidInputException e) {
            LogCat.stackTrace(TAG, "Magnes init failed", e);
        }
        return paypalClientMetaDataId;
    }


}
