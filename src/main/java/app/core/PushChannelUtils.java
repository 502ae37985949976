/*
 * Static helpers: a Compose content invoker and a two-way mapping between push channel type codes
 * 1 to 11 and their names. The two mapping methods must stay in step, since each code maps to
 * exactly one name and back.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PushChannelUtils {
    /**
     * Invokes the content with value as its int argument, then reports whether composition tracing
     * is in progress.
     */
    public static boolean invokeWithTrace(int value, ContentCallback content, Composer composer) {
        content.invoke(composer, Integer.valueOf(value));
        // The content runs before the trace check, so the result reflects the state after the
        // invocation.
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Example: 3 gives "ANDROID", and pushChannelTypeFromName("ANDROID") gives 3 back. Any code
     * outside 1 to 11 reaches throw null, which throws NullPointerException.
     */
    public static String pushChannelTypeName(int code) {
        switch (code) {
            case 1:
                return "UNDEF";
            case 2:
                return "IPHONE";
            case 3:
                return "ANDROID";
            case 4:
                return "WINDOWS";
            case 5:
                return "EMAIL";
            case 6:
                return "SMS";
            case 7:
                return "XML";
            case 8:
                return "JSON";
            case 9:
                return "VTT";
            case 10:
                return "FBBOT";
            case 11:
                return "INCOMP";
            default:
                throw null;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "android" is rejected with
     * IllegalArgumentException. Null gets a NullPointerException with its own message.
     */
    public static int pushChannelTypeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("UNDEF")) {
            return 1;
        }
        if (name.equals("IPHONE")) {
            return 2;
        }
        if (name.equals("ANDROID")) {
            return 3;
        }
        if (name.equals("WINDOWS")) {
            return 4;
        }
        if (name.equals("EMAIL")) {
            return 5;
        }
        if (name.equals("SMS")) {
            return 6;
        }
        if (name.equals("XML")) {
            return 7;
        }
        if (name.equals("JSON")) {
            return 8;
        }
        if (name.equals("VTT")) {
            return 9;
        }
        if (name.equals("FBBOT")) {
            return 10;
        }
        if (name.equals("INCOMP")) {
            return 11;
        }
        throw new IllegalArgumentException("No enum constant de.talnolor.data.PushChannel.Type.".concat(name));
    }
}
