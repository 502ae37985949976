package de.rendavia.mticket

/** Confirming a purchase with the device's biometrics. */
interface BiometricFeatureProvider {
    fun canAuthenticate(): Boolean
    fun showBiometricPrompt()
}
