package de.talnolor.net.hci;

import de.talnolor.app.MainConfig;

import java.util.Locale;

/**
 * Reads the validation settings of the HCI layer from the configuration.
 */
public final class HciValidation {

    /**
     * @return the validation mode based on the configuration value 'HCI_VALIDATION'
     */
    public static ConnectivityChecker.ValidationMode getValidationMode() {
        // A missing key, or a value that names no ValidationMode, falls back to NONE. Locale.US
        // keeps case conversion fixed, e.g. "micmac" becomes "MICMAC" and not "MİCMAC" under a
        // Turkish locale.
        if (MainConfig.instance.containsKey("HCI_VALIDATION")) {
            try {
                return ConnectivityChecker.ValidationMode.valueOf(MainConfig.instance.getString("HCI_VALIDATION", "").toUpperCase(Locale.US));
            } catch (Exception ignored) {
            }
        }
        return ConnectivityChecker.ValidationMode.NONE;
    }

    /**
     * @return the HCI profile checksum from configuration value 'HCI_CHECKSUM' (if required by validation mode)
     */
    public static String getChecksum() {
        // A checksum is required only for CHECKSUM and MICMAC; a missing key then fails
        // immediately.
        if (getValidationMode() == ConnectivityChecker.ValidationMode.CHECKSUM || getValidationMode() == ConnectivityChecker.ValidationMode.MICMAC) {
            if (MainConfig.instance.containsKey("HCI_CHECKSUM"))
                return MainConfig.instance.getString("HCI_CHECKSUM", null);
            else
                throw new IllegalArgumentException("missing configuration for: HCI_CHECKSUM");
        }
        // Other modes need no checksum.
        return null;
    }
}
