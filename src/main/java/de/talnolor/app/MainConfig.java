/*
 * Typed access to the app's configuration: each getter reads one key through AppConfig's
 * getString, getBoolean, getInt or getList with a default and turns the raw value into a boolean,
 * int code or enum. The constructor publishes the new object in the static instance and INSTANCE
 * fields, which other classes such as AppPrefs read directly, so it must run before them.
 * Unrecognised strings mostly fall back to a default; NAVIGATION_MODE instead throws. Several
 * methods near the end are further names that delegate to the getters above.
 */
package de.talnolor.app;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import de.talnolor.proguard.Keep;
import de.talnolor.proguard.KeepFields;

import app.core.RequestParams3;
import app.core.AppConfig;
import app.core.ConfigStore;
import app.core.RequestOptions;
import app.core.StationBoardRequest;

public class MainConfig extends AppConfig {
    /**
     * Null until a MainConfig is constructed; each construction replaces it, set together with
     * INSTANCE below.
     */
    public static MainConfig instance;

    @Keep
    public enum OverviewSortLayoutMode {
        MENU,
        BUTTONS
    }

    public enum PositioningMode {
        MANUAL_ONLY,
        ANY_INPUT,
        AUTOMATIC_START
    }

    @KeepFields
    public enum RequestInitCurrentPosMode {
        OFF,
        APP_START,
        ON_DEMAND
    }

    @Keep
    public enum TariffLayoutMode {
        DEFAULT,
        SIMPLE
    }

    @KeepFields
    public enum TariffRefreshMode {
        OFF,
        CON_DETAILS
    }

    @Keep
    public enum TariffListMode {
        OFF,
        UNGROUPED,
        GROUPED,
        EXPANDABLE,
        AUTO_EXPAND_FIRST
    }

    public enum SearchMethod {
        ONLINE,
        OFFLINE,
        HYBRID
    }

    public enum DelayedTimeFormat {
        SCHEDULED_DELAY,
        SCHEDULED_REAL,
        REAL_ICON
    }

    public static MainConfig INSTANCE;

    public MainConfig(ConfigStore configStore) {
        super(configStore);
        instance = this;
        INSTANCE = this;
    }

    /**
     * Returns null if no MainConfig has been constructed yet.
     */
    public static MainConfig getInstance() {
        return instance;
    }

    /**
     * A missing key yields "OFF" and so TariffListMode.OFF, not defaultMode; defaultMode is
     * returned only when the stored text is not an exact constant name, e.g. "grouped" in lower
     * case.
     */
    @NonNull
    public final TariffListMode getTariffListMode(String key, TariffListMode defaultMode) {
        try {
            return TariffListMode.valueOf(getString(key, "OFF"));
        } catch (IllegalArgumentException e) {
            Log.e("Config", "Illegal value for ".concat(key), e);
            return defaultMode;
        }
    }

    /**
     * False on Android 14 (API 34) and later, whatever the config says.
     */
    public final boolean isDetailsRemindersEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getBoolean("DETAILS_REMINDERS_ENABLED", false);
    }

    public final boolean isHideStopsWithNoTimes() {
        return getBoolean("HIDE_STOPS_WITH_NO_TIMES", false);
    }

    /**
     * Needs the flag and one of the two screens "planner" or "mobilitymap"; any other screen keeps
     * its action bar.
     */
    public final boolean isMapScreenHideActionbar(String screenName) {
        return getBoolean("MAP_SCREEN_HIDE_ACTIONBAR", false) && ("planner".equals(screenName) || "mobilitymap".equals(screenName));
    }

    public final boolean isMultiStationtableEnabled() {
        return getBoolean("MULTI_STATIONTABLE_ENABLED", false);
    }

    /**
     * True for both OFFLINE and HYBRID.
     */
    public final boolean isOfflineSearch() {
        return getSearchMethod() != SearchMethod.ONLINE;
    }

    public final boolean isPreventTripSearchCall() {
        return getBoolean("PREVENT_TRIPSEARCH_CALL", false);
    }

    public final boolean isPushEnabled() {
        // On if any ENABLE_PUSH bit is set or line push is on, e.g. ENABLE_PUSH 0 with
        // ENABLE_LINE_PUSH true still counts.
        return getInt("ENABLE_PUSH", 0) != 0 || getBoolean("ENABLE_LINE_PUSH", false);
    }

    /**
     * Bit test against ENABLE_PUSH: with ENABLE_PUSH 6, flag 4 gives 6 & 4 = 4, true, and flag 1
     * gives 0, false. A flag with several bits is true if any one of them is set.
     */
    public final boolean isPushFlagEnabled(int flag) {
        return (flag & getInt("ENABLE_PUSH", 0)) != 0;
    }

    public final boolean isPushShowEmptyGroups() {
        // Defaults to true when unset, unlike most flags here.
        return getBoolean("PUSH_SHOW_EMPTY_GROUPS", true);
    }

    public final boolean isTakeMeThereEnabled() {
        return getBoolean("TAKEMETHERE_ENABLED", false);
    }

    @Override
    public final int getMaxAntiVias() {
        return getInt("MAX_ANTI_VIAS", 0);
    }

    @Override
    public final int getMaxVias() {
        return getInt("MAX_VIAS", 2);
    }

    /**
     * HYBRID_REFRESH turns on both pull-to-refresh and the refresh button; the empty default turns
     * on neither.
     */
    public final boolean shouldPullToRefresh() {
        String i = getString("REFRESH_MODE", "");
        // Throws NullPointerException if getString returned null, before any comparison.
        i.getClass();
        return i.equals("PULL_TO_REFRESH_ONLY") || i.equals("HYBRID_REFRESH");
    }

    public final boolean shouldShowRefreshButton() {
        String i = getString("REFRESH_MODE", "");
        i.getClass();
        return i.equals("HYBRID_REFRESH") || i.equals("BUTTON_REFRESH_ONLY");
    }

    public final boolean shouldShowProductsDescription(RequestOptions requestOptions) {
        // Checked in this order; any other request type, or null, gives false.
        if (requestOptions instanceof RequestParams3) {
            return getBoolean("ALWAYS_SHOW_CONNECTION_PRODUCTS_DESCRIPTION", false);
        }
        if (requestOptions instanceof StationBoardRequest) {
            return getBoolean("ALWAYS_SHOW_STATIONTABLE_PRODUCTS_DESCRIPTION", false);
        }
        return false;
    }

    public final boolean shouldPushJourney(int journeyMode) {
        int mode = getInt("JOURNEY_PUSH_MODE", 0);
        // Needs bit 4 of ENABLE_PUSH. Mode 1 matches only journeyMode == 1 and mode 2 only
        // journeyMode == 2, so mode 0 never pushes.
        return isPushFlagEnabled(4) && (mode == 1 && journeyMode == 1 || mode == 2 && journeyMode == 2);
    }

    public final int getConnectionGroupMode() {
        // 2 for TABBED_GROUPS, 1 for anything else including the empty default.
        return "TABBED_GROUPS".equals(getString("CONNECTION_GROUP_MODE", "")) ? 2 : 1;
    }

    public final DelayedTimeFormat getDelayedTimeFormat() {
        // Any value other than SCHEDULED_REAL or REAL_ICON, including a misspelling, gives
        // SCHEDULED_DELAY.
        String i = getString("DELAYED_TIME_FORMAT", "SCHEDULED_DELAY");
        i.getClass();
        if (i.equals("SCHEDULED_REAL")) {
            return DelayedTimeFormat.SCHEDULED_REAL;
        }
        if (i.equals("REAL_ICON")) {
            return DelayedTimeFormat.REAL_ICON;
        }
        return DelayedTimeFormat.SCHEDULED_DELAY;
    }

    public final int getNavigationMode() {
        // BACKGROUND maps to 2 and OFF, also the default, to 1; any other value throws a
        // RuntimeException, so a bad entry fails the caller instead of falling back.
        String i = getString("NAVIGATION_MODE", "OFF");
        i.getClass();
        if (i.equals("BACKGROUND")) {
            return 2;
        }
        if (i.equals("OFF")) {
            return 1;
        }
        throw new RuntimeException("Illegal config value for NAVIGATION_ENABLED: " + getString("NAVIGATION_MODE", null));
    }

    @NonNull
    public final SearchMethod getSearchMethod() {
        // Unknown values fall back to ONLINE, which isOfflineSearch and AppPrefs.isOfflineMode
        // treat as no offline search.
        String i = getString("SEARCH_METHOD", "ONLINE");
        i.getClass();
        if (i.equals("OFFLINE")) {
            return SearchMethod.OFFLINE;
        }
        if (i.equals("HYBRID")) {
            return SearchMethod.HYBRID;
        }
        return SearchMethod.ONLINE;
    }

    public final int getTakeMeThereBarPosition() {
        // ABOVE gives 2, UNDER 1, and INVISIBLE or any other value 3.
        String i = getString("TAKEMETHERE_BAR_POSITION", "INVISIBLE");
        i.getClass();
        if (i.equals("ABOVE")) {
            return 2;
        }
        if (i.equals("UNDER")) {
            return 1;
        }
        return 3;
    }

    public final TariffLayoutMode getTariffLayoutMode() {
        // Catches any exception from valueOf, so an unknown name falls back to DEFAULT.
        try {
            return TariffLayoutMode.valueOf(getString("TARIFF_LAYOUT_MODE", "DEFAULT"));
        } catch (Exception e) {
            Log.e("Config", "Illegal value for TARIFF_LAYOUT_MODE", e);
            return TariffLayoutMode.DEFAULT;
        }
    }

    public boolean hasFlavorFeature() {
        throw null;
    }

    // The callers' other names for the settings above.

    public final int getViaCount() {
        return getMaxVias();
    }

    public final int getMaxViaCount() {
        return getMaxVias();
    }

    public final int maxViaCount() {
        return getMaxVias();
    }

    /**
     * Returns the via limit from getMaxVias, like the aliases around it.
     */
    public final int getMaxLocations() {
        return getMaxVias();
    }

    public final int count() {
        return getMaxVias();
    }

    public final boolean isSwipeRefreshEnabled() {
        return shouldPullToRefresh();
    }

    public final boolean isPushRefreshEnabled() {
        return shouldPullToRefresh();
    }

    public final boolean isRefreshEnabled() {
        return shouldShowRefreshButton();
    }

    public final boolean isRefreshMenuEnabled() {
        return shouldShowRefreshButton();
    }

    public final boolean isShowRefreshButton() {
        return shouldShowRefreshButton();
    }

    public final boolean hasPushMode(int mode) {
        return isPushFlagEnabled(mode);
    }

    public final boolean isMultiDepartureEnabled() {
        return isMultiStationtableEnabled();
    }

    public final int getGroupLayoutMode() {
        return getConnectionGroupMode();
    }

    public final boolean hideStopsWithNoTimes() {
        return isHideStopsWithNoTimes();
    }

    public final boolean hidesAppBarOnMap(String screenName) {
        return isMapScreenHideActionbar(screenName);
    }

    public final boolean isSectionPushSupported() {
        return getBoolean("ENABLE_CONSECTION_SUBSCRIPTION", false);
    }

    /** True if a departures request may start at any location (the server finds its stations), not only at a station. */
    public final boolean hasGpsAccess() {
        return getBoolean("GPS_ACCESS", false);
    }

    public final boolean isCurrentPositionMode() {
        return getBoolean("REQUEST_START_CURRENT_POS", false);
    }

    public final boolean isLocationActionsDisabled() {
        return getBoolean("LOCATION_ACTIONS_DISABLED", false);
    }

    public final boolean isMyAddressesEnabled() {
        return getBoolean("MY_ADDRESSES_ENABLED", false);
    }

    /**
     * Defaults to true when unset, as does TIME_FORMAT_24H.
     */
    public final boolean isMapInteractionEnabled() {
        return getBoolean("MAP_INTERACTION_ENABLED", true);
    }

    public final String getMapContentType() {
        return getString("MAP_CONTENT_TYPE", "DIALOG");
    }

    public final boolean useMessageGroupConfig() {
        return getBoolean("USE_MESSAGE_GROUP_CONFIG", false);
    }

    public final boolean isSameLineDelayEnabled() {
        return getBoolean("SAME_LINE_DELAY_ENABLED", false);
    }

    public final boolean use24HourTime() {
        return getBoolean("TIME_FORMAT_24H", true);
    }

    public final boolean use24HourFormat() {
        return use24HourTime();
    }

    /** Ticket providers' deep links: PROVIDER_URLS lists "provider=url" items. */
    public final java.util.Map<String, String> getProviderUrls() {
        // Each item is split at its first '=' and both sides are trimmed, so "a = b=c" maps "a" to
        // "b=c". Items without '=' or starting with it are skipped, and a repeated name keeps its
        // last URL.
        java.util.Map<String, String> urls = new java.util.HashMap<>();
        for (String item : getList("PROVIDER_URLS", "")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                urls.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
            }
        }
        return urls;
    }
}
