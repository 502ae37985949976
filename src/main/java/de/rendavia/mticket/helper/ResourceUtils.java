package de.rendavia.mticket.helper;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Looks up the shop's resources by name (option files, string keys in JSON files).
 */
public final class ResourceUtils {

    /** The package all resources of the app are compiled under (see AndroidManifest.xml). */
    private static final String RESOURCE_PACKAGE = "de.talnolor.android";

    private ResourceUtils() {
    }

    /** The id of the named resource of the given type ("raw", "drawable", ...), 0 when there is none. */
    public static int getIdentifier(Resources resources, String name, String type) {
        return resources.getIdentifier(name, type, RESOURCE_PACKAGE);
    }

    /** The string resource the text names, or the text itself when it names none. */
    @Nullable
    public static String resolveStringOrCopy(Resources resources, @Nullable String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        int id = getIdentifier(resources, text, "string");
        return id != 0 ? resources.getString(id) : text;
    }

    /** The language the app shows (ISO 639 code). */
    public static String getAppLanguageISO(Resources resources) {
        Locale locale = resources.getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
