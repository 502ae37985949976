package de.rendavia.mticket.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

/**
 * A cached value of -1 means "not yet computed". Once set, a value is kept for the life of the
 * process.
 */
public class DeviceUtils {
    private static int sCPUCount = -1;
    private static int sMemoryClass = -1;
    private static int sThreadPoolSize = -1;

    /**
     * Hidden constructor.
     */
    private DeviceUtils() {
    }

    /**
     * Returns the android version as string value.
     *
     * @param appendSDKVersion append SDK version, e.g. (SDK: 28)
     * @return android version
     */
    public static String getAndroidVersion(boolean appendSDKVersion) {
        StringBuilder sb = new StringBuilder();
        // e.g. "Android 9 (SDK: 28)" when appendSDKVersion is true.
        sb.append("Android ").append(Build.VERSION.RELEASE);
        if (appendSDKVersion) {
            sb.append(" (SDK: ").append(Build.VERSION.SDK_INT).append(")");
        }
        return sb.toString();
    }

    /**
     * Returns the full application file path.
     *
     * @param context app context
     * @return file path
     */
    public static String getAppPath(Context context) {
        // Returns the parent of the files directory, i.e. the app's data directory, not files/
        // itself.
        return context.getApplicationContext().getFilesDir().getParentFile().getPath();
    }

    /**
     * Returns the build number of current Build.
     *
     * @return build number
     */
    public static String getBuildNumber() {
        return Build.DISPLAY;
    }

    /**
     * Get number of available processors.
     *
     * @return number of processors
     */
    public static int getCPUCount() {
        // The fields are not synchronized, so concurrent first calls may compute this more than
        // once. Each of them stores the same value.
        if (sCPUCount < 0) {
            sCPUCount = Runtime.getRuntime().availableProcessors();
        }
        return sCPUCount;
    }

    /**
     * ge device manufacturer
     *
     * @return device manufacturer
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Get a maximum thread pool size based on CPUCount and memory class
     *
     * @param context application context
     * @return maximum thread pool size
     */
    public static int getMaxThreadPoolSize(Context context) {
        // Cached after the first call, so a context passed later is ignored. Example: memory class
        // 32 gives 1, while memory class 256 with 8 CPUs gives 9.
        if (sThreadPoolSize < 0) {
            int memClass = getMemoryClass(context);
            if (memClass <= 32) {
                sThreadPoolSize = 1;
            } else {
                sThreadPoolSize = getCPUCount() + 1;
            }
        }
        return sThreadPoolSize;
    }

    /**
     * Returns the memory class of this device. This is the maximum amount
     * of memory a single application can use on this device.
     *
     * @see ActivityManager#getMemoryClass()
     */
    @SuppressLint("NewApi")
    public static int getMemoryClass(Context context) {
        // The context is only consulted on the first call.
        if (sMemoryClass < 0) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            sMemoryClass = manager.getMemoryClass();
        }
        return sMemoryClass;
    }

    /**
     * get device model
     *
     * @return device model
     */
    public static String getModel(boolean appendDevice) {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.MODEL);
        if (appendDevice) {
            // e.g. "Pixel 7 (panther)" when appendDevice is true.
            sb.append(" (").append(Build.DEVICE).append(")");
        }
        return sb.toString();
    }

    /**
     * Check if device is connected to the internet
     * using {@link ConnectivityManager} and the capabilities.
     *
     * @param context app context
     * @return true if connected to the internet, false otherwise
     */
    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // This reports the declared INTERNET capability of the active network and does not
            // test whether a host is reachable. No active network gives false.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        return false;
    }

}
