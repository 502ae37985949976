/*
 * Supplies a library version string by passing the object, cast to Context, to
 * FirebaseCommonRegistrar.c. A static helper also turns reason codes 1 to 3 into names.
 */
package app.core;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class FirebaseVersionExtractor implements LibraryVersionComponent.VersionExtractor {
    public static String runReasonName(int reason) {
        if (reason == 1) {
            return "INITIALIZE";
        }
        if (reason == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (reason == 3) {
            return "DECODE_DATA";
        }
        // Any other code, 0 included, gives the literal text "null", not a null reference.
        return "null";
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.c((Context) obj);
    }
}
