package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;

import app.core.RequestParams;
import app.core.StationBoardRequest;
import app.core.RequestParams3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class InterappUtils {
    /**
     * Builds "<scheme>://query?..." for RequestParams3 and "<scheme>://stboard?..." for
     * StationBoardRequest. Any other type returns null.
     */
    public static String createInterAppUrlFromRequestParams(Context context, RequestParams params) {
        StringBuilder sb = null;

        if (params instanceof RequestParams3) {
            RequestParams3 requestParams = (RequestParams3) params;

            sb = new StringBuilder();
            sb.append(context.getResources().getString(R.string.haf_interapp_intent_filter_scheme));
            sb.append("://");

            sb.append("query?");

            Location[] vias = requestParams.getVias();
            // Fixed order: destination (Z), start (S), first via (V). getVias() holds a slot for
            // each via the app offers, even if it is null.
            Location[] locations = {requestParams.targetLocation, requestParams.startLocation, vias[0]};
            String[] prefixes = {"Z", "S", "V"};
            for (int i = 0; i < 3; i++) {
                Location location = locations[i];
                String prefix = prefixes[i];
                if (location != null) {
                    // The separator depends only on the index, not on whether an earlier location
                    // was written.
                    if (i > 0) {
                        sb.append('&');
                    }

                    sb.append(prefix).append('=').append(Uri.encode(location.getName()));

                    // 2: address, 3: point of interest
                    if (location.getType() == Location.TYP_ADRESSE) {
                        sb.append('&').append(prefix).append("ADR=1");
                    } else if (location.getType() == Location.TYP_POI) {
                        sb.append('&').append(prefix).append("POI=1");
                    }

                    if (location.getGeoPoint() != null) {
                        // Coordinates are in micro-degrees: longitude 8.68 is written as
                        // X=8680000, latitude goes to Y.
                        sb.append('&').append(prefix).append("X=").append(location.requireGeoPoint().getLongitudeE6());
                        sb.append('&').append(prefix).append("Y=").append(location.requireGeoPoint().getLatitudeE6());
                    }

                    // Station number 0 means none, so ID is left out.
                    if (location.getStationNumber() != 0) {
                        sb.append('&').append(prefix).append("ID=").append(location.getStationNumber());
                    }
                }
            }

            sb.append("&timeSel=");
            sb.append(requestParams.isDeparture ? "depart" : "arrive");
        } else if (params instanceof StationBoardRequest) {
            StationBoardRequest requestParams = (StationBoardRequest) params;

            sb = new StringBuilder();
            sb.append(context.getResources().getString(R.string.haf_interapp_intent_filter_scheme));
            sb.append("://");

            sb.append("stboard?");

            Location location = requestParams.startLocation;
            if (location != null) {
                sb.append("input=").append(Uri.encode(location.getName()));
                if (location.getStationNumber() != 0) {
                    sb.append('&').append("inputID=").append(location.getStationNumber());
                }
            }
            sb.append('&').append("boardType=").append(requestParams.isDeparture ? "dep" : "arr");
        }

        if (sb != null && params.requestDate != null) {
            // Two-digit day.month.year and 24-hour time, using the German locale whatever the
            // device locale.
            sb.append('&').append("date=").append(params.requestDate.format("dd.MM.yy", Locale.GERMAN));
            sb.append('&').append("time=").append(params.requestDate.format("HH:mm", Locale.GERMAN));
        }

        return sb != null ? sb.toString() : null;
    }

    public static String createInterAppUrlFromRequestParams(Context context, RequestParams params, boolean startSearch) {
        String url = createInterAppUrlFromRequestParams(context, params);

        // "&start" is added only when a URL was built; null is returned unchanged.
        if (startSearch && !TextUtils.isEmpty(url)) {
            url += "&start";
        }

        return url;
    }

    /**
     * Generates an {@link Uri} which can be used by the interapp-intentfilter of the app that implements reconstruction.
     *
     * @param context Should be the applications context to retrieve the correct scheme for
     *                the reconstruction interapp-intentfilter.
     * @param ctx     Contains the context that can be reconstructed by other apps.
     * @return The Uri that can be used by other apps to make use of reconstruction or null if creating one failed.
     */
    public static Uri createInterAppUriForReconstruction(Context context, String ctx) {
        String uri = context.getString(R.string.haf_inter_app_scheme) + "://" + "query?method=recon&ctx=";

        try {
            // ctx is URL-encoded so it fits in a single query value. Java always supports UTF-8.
            uri += URLEncoder.encode(ctx, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }

        return Uri.parse(uri);
    }

    /**
     * Determines whether the app with the specified package name is installed on the current device.
     *
     * @param context     Current application context
     * @param packageName Name of package that should be checked
     * @return true if an app with this package name is installed on the devive; false otherwise
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName != null) {
            PackageManager pm = context.getPackageManager();
            boolean result;
            try {
                // NameNotFoundException means not installed; the flag only affects what info is
                // returned.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
            return result;
        }
        return false;
    }

    /**
     * Calls an app based on an intent passing an uri via the intent type
     *
     * @param context       Current application context
     * @param packageName   Name of the package to be called
     * @param className     Name of intent class that should be launched
     * @param uri           Uri to be opened
     * @return true if call was successful; will return false otherwise
     */
    public static boolean makeInterappCall(Context context, String packageName, String className, String uri) {
        boolean result;

        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            if (!TextUtils.isEmpty(className)) {
                // The component's package is packageName if given, otherwise this app's package.
                intent.setClassName(TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName, className);
            }
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK clears the target's
            // existing task first.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.startActivity(intent);

            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Queries package manager whether the flinkster-app is installed
     *
     * @param context Current application context
     * @return true if the flinkster-app is installed; false otherwise
     */
    public static boolean isFlinksterInstalled(Context context) {
        return isAppInstalled(context, "de.bahn.flinkster");
    }

    /**
     * Queries package manager whether the callabike-app is installed
     *
     * @param context Current application context
     * @return true if the callabike-app is installed; false otherwise
     */
    public static boolean isCallABikeInstalled(Context context) {
        return isAppInstalled(context, "de.bahn.callabike");
    }

    /**
     * Opens the Google Play Store for the flinkster-app
     *
     * @param context Current application context
     */
    public static void openFlinksterInGooglePlay(Context context) {
        AppUtils.openPlayStoreForApp(context, "de.bahn.flinkster");
    }

    /**
     * Opens the Google Play Store for the callabike-app
     *
     * @param context Current application context
     */
    public static void openCallABikeInGooglePlay(Context context) {
        AppUtils.openPlayStoreForApp(context, "de.bahn.callabike");
    }
}
