/*
 * Contract for a service that is initialised with tracking and loyalty data and a config, reacts
 * to Firebase tokens and messages and to the app closing, holds temporary params, and places
 * popups, banners, a fragment and loyalty or campaign screens. Placement is chosen by a
 * TrmBannerPosition together with a TrmLocationType and an optional Location, or by a list of
 * GeoPoints.
 */
package de.talnolor.trm;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.ticketing.TicketEosConnector;

import app.core.TrmConfig;

import java.util.List;
import java.util.Map;

public interface TrmService {
    /**
     * Tracking params arrive as LiveData, so an implementation can follow later changes, while
     * loyalty params are a plain map; the ticket connector may be null.
     */
    void init(
            @NonNull Context applicationContext,
            @Nullable TicketEosConnector ticketEosConnector,
            @NonNull LiveData<Map<String, String>> trackingParamsData,
            @NonNull Map<String, String> loyaltyParams,
            @NonNull TrmConfig trmConfig
    );

    void onNewFirebaseToken(@NonNull Context applicationContext, @Nullable final String token);

    void onFirebaseMessageReceived(@NonNull Context applicationContext, @NonNull Map<String, String> firebaseData);

    void onAppClosed(@NonNull Context applicationContext);

    void setTempParam(@NonNull String key, @Nullable String value);

    void clearTempParams();

    void showPopup(
            @NonNull Activity activity,
            @NonNull TrmBannerPosition trmBannerPosition,
            @NonNull TrmLocationType trmLocationType,
            @Nullable Location location
    );

    void addBanner(
            @NonNull Activity activity,
            @NonNull ViewGroup viewGroupBannerHolder,
            @NonNull TrmBannerPosition trmBannerPosition,
            @NonNull TrmLocationType trmLocationType,
            @Nullable Location location
    );

    /**
     * Unlike the other addBanner, this overload takes a list of points instead of a location type
     * and a single location, and it declares no nullability.
     */
    void addBanner(Activity activity,ViewGroup viewGroupBannerHolder, TrmBannerPosition bannerPosition, List<GeoPoint> locationList);

    void addLoyaltyBanner(
            @NonNull Context context,
            @NonNull ViewGroup viewGroupBannerHolder
    );

    Fragment getTrmFragment(
            @NonNull Context context,
            String bvCode
    );

    void callLoyaltyActivity(@NonNull Context context);

    void callCampaignsActivity(@NonNull Context context, @NonNull Map<String, String> loyaltyData, @NonNull String bvCode);

}
