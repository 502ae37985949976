package de.rendavia.mticket.fragment.login

/** Told when the biometric prompt confirmed the customer. */
interface BiometricConfirmationCallback {
    fun onBiometricAuthenticationSuccessful()
}
