/*
 * Converts an HCI platform into the app's Platform, copying its text unchanged and translating its
 * type code into a PlatformType. A null platform yields null, and a null type or a code without
 * its own case becomes UNKNOWN.
 */
package app.core;

import androidx.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Platform;
import de.talnolor.hci.model.HCIPlatform;
import de.talnolor.hci.model.HCIPlatformType;

public final class PlatformMapper {
    @Nullable
    public static Platform fromHciPlatform(@Nullable HCIPlatform platform) {
        if (platform == null) {
            return null;
        }
        Platform.Companion companion = Platform.Companion;
        String text = platform.getTxt();
        HCIPlatformType typeHci = platform.getType();
        TalnolorDataTypes.PlatformType platformType;
        // The null check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (typeHci == null) {
            platformType = TalnolorDataTypes.PlatformType.UNKNOWN;
        } else {
            // Each listed code maps to exactly one type, for example PL to PLATFORM, ST to
            // STOP_PLATFORM and SL to PARKING_LOT.
            switch (typeHci) {
                case PL:
                    platformType = TalnolorDataTypes.PlatformType.PLATFORM;
                    break;
                case ST:
                    platformType = TalnolorDataTypes.PlatformType.STOP_PLATFORM;
                    break;
                case GA:
                    platformType = TalnolorDataTypes.PlatformType.GATE;
                    break;
                case PI:
                    platformType = TalnolorDataTypes.PlatformType.PIER;
                    break;
                case SL:
                    platformType = TalnolorDataTypes.PlatformType.PARKING_LOT;
                    break;
                case FL:
                    platformType = TalnolorDataTypes.PlatformType.FLOOR;
                    break;
                case CI:
                    platformType = TalnolorDataTypes.PlatformType.CHECK_IN;
                    break;
                case CO:
                    platformType = TalnolorDataTypes.PlatformType.CHECK_OUT;
                    break;
                case X:
                    platformType = TalnolorDataTypes.PlatformType.IGNORE;
                    break;
                case H:
                    platformType = TalnolorDataTypes.PlatformType.INFO;
                    break;
                // Catches any HCIPlatformType constant without its own case, so a new constant
                // maps to UNKNOWN instead of failing.
                default:
                    platformType = TalnolorDataTypes.PlatformType.UNKNOWN;
                    break;
            }
        }
        // A result is built even when the type is UNKNOWN, so the text is never lost.
        return new Platform(text, platformType);
    }

}
