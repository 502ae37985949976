package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Utils to detect device features.
 */
public final class DeviceFeatures {

  /**
   * Each cache is filled on its first query and never reset. Two threads may both query the first
   * time; they store the same value.
   */
  @Nullable
  public static Boolean watchCache;
  @Nullable
  public static Boolean cnCache;
  @Nullable
  public static Boolean automotiveCache;
  @Nullable
  public static Boolean embeddedCache;

  /**
   * Returns whether the device is a watch.
   *
   * @param context the application context
   * @return true, if it is a watch, else false
   */
  @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
  public static boolean isWatch(@NonNull Context context) {
    PackageManager pm = context.getPackageManager();
    if (watchCache == null) {
      watchCache = pm.hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
    return watchCache;
  }

  /**
   * Returns whether the device has the "cn.google" feature and runs Android R or later.
   *
   * @param context the application context
   * @return true, if both apply, else false
   */
  @TargetApi(Build.VERSION_CODES.O)
  public static boolean isCnDevice(@NonNull Context context) {
    // fills the watch cache
    isWatch(context);
    // Only the feature flag is cached. The SDK check below runs on every call, so a cached true
    // still yields false before Android R.
    if (cnCache == null) {
      cnCache = context.getPackageManager().hasSystemFeature("cn.google");
    }
    return cnCache && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R;
  }
}
