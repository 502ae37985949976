/*
 * Supplies fixed answers for the MobilePayFeatureProvider contract, whatever the context.
 * Availability is always a FeatureCheckerResult built from 3, the app is never reported as
 * installed, and both intents are empty. One instance is created on the first getInstance call,
 * and clear drops it so the next call builds a new one.
 */
package de.rendavia.mticket.mobilepay;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import de.rendavia.mticket.FeatureCheckerResult;
import de.rendavia.mticket.MobilePayFeatureProvider;
import de.rendavia.mticket.model.payment.app.AppMobilePay;

public class MobilePayAccessor implements MobilePayFeatureProvider {

    private static MobilePayAccessor sInstance;

    private MobilePayAccessor() {
    }

    @Override
    @NonNull
    public FeatureCheckerResult isAvailable(@NonNull Context context) {
        return new FeatureCheckerResult(3);
    }

    @Override
    public boolean isMobilePayAppInstalled(@NonNull Context context) { return false; }

    @Override
    @NonNull
    public Intent getInstallIntent(@NonNull Context context) {
        // An Intent with no action, component or data. The start intent below is built the same
        // way.
        return new Intent();
    }

    @Override
    @NonNull
    public Intent getStartIntent(@NonNull Context context, @NonNull AppMobilePay appMobilePay) {
        return new Intent();
    }

    public static MobilePayAccessor getInstance() {
        if (sInstance == null) {
            sInstance = new MobilePayAccessor();
        }

        return sInstance;
    }

    public static void clear() {
        // References taken before clear() keep pointing at the old object, while later getInstance
        // calls return a different one.
        sInstance = null;
    }

}
