/*
 * Reports which optional third-party libraries are present in the build. LIBRARIES maps a display
 * name to a class from that library. isEnabled probes that class by loading it reflectively.
 * getLibraryInfo walks the map and appends a check mark plus version, or a cross, for each
 * library. getVersion asks a per-library accessor for the version string.
 */
package de.rendavia.mticket.internal;

import android.content.Context;

import de.rendavia.mticket.magnes.MagnesAccessor;
import de.rendavia.mticket.matomo.MatomoAccessor;
import de.rendavia.mticket.motics.MoticsAccessor;
import de.rendavia.mticket.secureticketing.SecureTicketingAccessor;

import java.util.LinkedHashMap;
import java.util.Map;

public class LibraryCheck {
    // Matomo library name.
    public static final String MATOMO = "Matomo";
    // Matomo library full name.
    public static final String MATOMO_CLASS = "org.matomo.sdk.Matomo";

    // Magnes library name.
    public static final String PAYPAL_MAGNES = "Paypal Magnes";
    // Magnes library full name.
    public static final String PAYPAL_MAGNES_CLASS = "lib.android.paypal.com.magnessdk.MagnesSDK";

    // Barcode scanner library name.
    public static final String BARCODE_SCANNER = "Barcode Scanner";
    // Barcode scanner library full name.
    public static final String BARCODE_SCANNER_CLASS = "com.journeyapps.barcodescanner.CameraPreview";

    // Secure Ticketing library name.
    public static final String SECURE_TICKETING = "Secure Ticketing";
    // Secure Ticketing library full name.
    public static final String SECURE_TICKETING_CLASS = "com.gide.android.smt.SmtController";

    //Google Pay library name
    public static final String GOOGLE_PAY = "Google Pay";
    //Google Pay library full name.
    public static final String GOOGLE_PAY_CLASS = "com.google.android.gms.wallet.PaymentDataRequest";

    // VDV MOTICS library name.
    public static final String MOTICS = "VDV Motics";
    // VDV MOTICS library full name.
    public static final String MOTICS_CLASS = "de.incloud.etmo.api.Motics";

    /**
     * A LinkedHashMap keeps insertion order, so the lines of getLibraryInfo always come out in the
     * order of the static block below.
     */
    public static final Map<String, String> LIBRARIES = new LinkedHashMap<>();

    static {
        // The entries are filled at class initialization, before any static method can read the
        // map.
        LIBRARIES.put(MATOMO, MATOMO_CLASS);
        LIBRARIES.put(PAYPAL_MAGNES, PAYPAL_MAGNES_CLASS);
        LIBRARIES.put(BARCODE_SCANNER, BARCODE_SCANNER_CLASS);
        LIBRARIES.put(SECURE_TICKETING, SECURE_TICKETING_CLASS);
        LIBRARIES.put(GOOGLE_PAY, GOOGLE_PAY_CLASS);
        LIBRARIES.put(MOTICS, MOTICS_CLASS);
    }

    private LibraryCheck() {
    }

    /**
     * The result starts with a newline, and each library sits on its own line. For example, with
     * Matomo present and Magnes absent, it begins "\nMatomo ✔ <version>\nPaypal Magnes ❌".
     */
    public static String getLibraryInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> library : LIBRARIES.entrySet()) {
            builder.append("\n").append(library.getKey()).append(" ");

            // The map value, the class name, is probed, but the map key, the display name, selects
            // the version lookup.
            if (isEnabled(library.getValue())) {
                builder.append("\u2714 ").append(getVersion(context, library.getKey()));
            } else {
                builder.append("\u274c");
            }
        }
        return builder.toString();
    }

    /**
     * The library argument is the display name, not the class name. Only four of the six libraries
     * have a version lookup here.
     */
    public static String getVersion(Context context, String library) {
        if (MATOMO.equals(library)) {
            return MatomoAccessor.getInstance().getLibVersion();
        } else if (PAYPAL_MAGNES.equals(library)) {
            return MagnesAccessor.getInstance().getLibVersion(context);
        } else if (SECURE_TICKETING.equals(library)) {
            return SecureTicketingAccessor.getInstance(context).getLibVersion();
        } else if (MOTICS.equals(library)) {
            return MoticsAccessor.getInstance(context).getLibVersion();
        }
        // For Barcode Scanner, Google Pay or any unknown name, the version is empty. An enabled
        // library of that kind therefore shows only the check mark.
        return "";
    }

    /**
     * Class.forName also initializes the class it loads. So, besides a missing class, linkage
     * errors thrown during loading are caught and reported as not enabled.
     */
    public static boolean isEnabled(final String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | UnsatisfiedLinkError | NoClassDefFoundError ignored) {
            return false;
        }
    }
}
