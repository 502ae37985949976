/*
 * Wraps the AndroidX biometric API so a fragment can check whether weak or strong biometrics are
 * usable and show a fingerprint prompt whose success is passed to a BiometricConfirmationCallback.
 * The constructor builds the manager, the prompt and the prompt settings once, and
 * showBiometricPrompt reuses them. The inner callback forwards only a successful authentication,
 * leaving errors and failed attempts to the base class's empty handlers.
 */
package de.rendavia.mticket.biometric;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.BiometricFeatureProvider;
import de.rendavia.mticket.fragment.login.BiometricConfirmationCallback;
import de.tickeos.mobile.android.R;

public class BiometricConfirmationAccessor implements BiometricFeatureProvider {

    private final BiometricManager mBiometricManager;
    private final BiometricPrompt mBiometricPrompt;
    private final BiometricConfirmationCallback mCallback;

    /**
     * Kept as a builder and built again on each showBiometricPrompt call; since no
     * device-credential authenticator is allowed, build() needs the negative button text set in
     * the constructor.
     */
    private final BiometricPrompt.PromptInfo.Builder promptInfo;

    public BiometricConfirmationAccessor(@NonNull final Context context, @NonNull final Fragment fragment, @NonNull final BiometricConfirmationCallback mCallback) {
        this.mBiometricManager = BiometricManager.from(context);
        this.mCallback = mCallback;
        // The main executor makes the authentication callbacks, and so mCallback, run on the main
        // thread.
        this.mBiometricPrompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), new BiometricPromptAuthenticationCallback());
        this.promptInfo = new BiometricPrompt.PromptInfo.Builder();
        this.promptInfo.setTitle(context.getString(R.string.eos_ms_tickeos_msg_fingerprint));
        this.promptInfo.setNegativeButtonText(context.getString(R.string.eos_ms_dialog_cancel));
    }

    @Override
    public boolean canAuthenticate() {
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
        // false.
        return mBiometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @Override
    public void showBiometricPrompt() {
        if (mBiometricPrompt == null) {
            throw new RuntimeException("Biometric Prompt not initialised. Call buildBiometricPrompt() first");
        }
        mBiometricPrompt.authenticate(promptInfo.build());
    }

    /**
     * Same check as the instance method, for callers that have only a Context and no prompt set
     * up.
     */
    public static boolean canAuthenticate(@NonNull final Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public class BiometricPromptAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            getCallback().onBiometricAuthenticationSuccessful();
        }
    }

    private BiometricConfirmationCallback getCallback() {
        return mCallback;
    }
}
