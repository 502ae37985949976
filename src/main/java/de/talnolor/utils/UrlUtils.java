package de.talnolor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;

import app.core.UrlParamBuilder;

/**
 * This utility class provides methods, which handle URLs and its parameters.
 */
public class UrlUtils {

    public static final String PARAM_MODEL = "<PARAM_MODEL>";
    public static final String PARAM_SYST_VER = "<PARAM_SYST_VER>";
    public static final String PARAM_APP_VER = "<PARAM_APP_VER>";
    public static final String PARAM_ENV = "<PARAM_ENV>";
    public static final String PARAM_APP_ID = "<PARAM_APP_ID>";

    public static void addSystemStatistics(Context context, UrlParamBuilder toAppend) {
        // Without this system property, nothing is appended.
        if (System.getProperty("microedition.platform") != null) {
            toAppend.append("htype", System.getProperty("microedition.platform"));

            MainConfig mc = MainConfig.instance;
            if (mc.containsKey("CLIENTLAYOUT")) {
                toAppend.append("clientLayout", mc.getString("CLIENTLAYOUT"));
            }
            toAppend.append("clientType", "ANDROID");
            toAppend.append("clientDevice", System.getProperty("microedition.platform"));
            toAppend.append("clientSystem", "Android" + Build.VERSION.SDK_INT);
        }
    }

    /**
     * Extracts the decoded value of the "VH" parameter from the query of the given url.
     *
     * @param url The url
     * @return The reconstruction key, or null if the url has none
     */
    public static String getReconstructionKeyFromUrl(Uri url) {
        // If the query has several VH parameters, the last one wins.
        String[] params = ByteArrayTools.toArray(url.getEncodedQuery(), "&");
        String key = null;
        for (int i = 0; i < params.length; i++) {
            if (params[i].startsWith("VH=")) {
                key = params[i].substring("VH=".length());
                key = Uri.decode(key.replace("+", " "));
            }
        }
        return key;
    }

    /**
     * Removes a parameter from the url
     *
     * @param url         the url with parameters
     * @param removeParam the param to be removed
     * @return the url with removed parameter
     */
    public static String removeParameter(@Nullable String url, @Nullable String removeParam) {
        if (url == null || removeParam == null) {
            return url;
        }
        int whereToLook = url.indexOf("?");
        // With no '?', whereToLook is -1 and the search starts at 0. The check below then skips
        // any removal.
        int offset = url.indexOf(removeParam + "=", whereToLook);
        while (offset > 0 && url.charAt(offset - 1) != '?' && url.charAt(offset - 1) != '&') {
            offset = url.indexOf(removeParam + "=", offset + 1);
        }

        // Only the first occurrence after the '?' is removed.
        if (whereToLook > -1 && offset > -1 && offset > whereToLook) {
            int end = url.indexOf("&", offset);
            if (end == -1) {
                url = url.substring(0, offset);
            } else {
                // Removing x from "a?x=1&y=2" gives "a?y=2". Removing y gives "a?x=1&", and the
                // dangling '&' is trimmed below.
                url = (url.substring(0, offset) + url.substring(end + 1, url.length()));
            }
        }
        // A removed last parameter can still leave a bare '?', as with "a?x=1", which becomes
        // "a?".
        if (url.endsWith("&")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    @NonNull
    public static String replaceSystemParams(@NonNull Context context, @NonNull String strUrl) {
        // Placeholders are replaced after prepareUrl, so those left in its output are still filled
        // in.
        strUrl = UrlParamBuilder.prepareUrl(context, strUrl);

        // Replace system params in url.
        strUrl = strUrl.replace(PARAM_MODEL, Uri.encode(AppInfoFormatter.getModelName()));
        strUrl = strUrl.replace(PARAM_SYST_VER, String.valueOf(Build.VERSION.SDK_INT));
        strUrl = strUrl.replace(PARAM_APP_VER, Uri.encode(AppUtils.getAppVersionName(false)));
        strUrl = strUrl.replace(PARAM_ENV, AppUtils.getFlavor());
        strUrl = strUrl.replace(PARAM_APP_ID, AppUtils.getApplicationId());

        return strUrl;
    }
}
