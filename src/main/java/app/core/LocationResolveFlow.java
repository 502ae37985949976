package app.core;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.app.AppPrefs;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.request.location.TalnolorLocationRequestParams;
import de.talnolor.utils.CurrentPositionResolver;
import de.talnolor.utils.ParcelUtilsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manages a flow that resolves locations of a {@link RequestParams}.
 */
public class LocationResolveFlow implements LocationCallback3, LocationListener, Runnable {

    /**
     * Callback to display more relevant information
     * about what occurred during the resolve process.
     */
    public interface ResolveCallback {
        /**
         * Called if the resolving was canceled or failed.
         * Contains a reason why the process failed and the location that triggered it.
         *
         * @param requestParams requestParams
         * @param reason        ErrorReason
         * @param location      Location
         */
        void onResolveFailed(RequestParams requestParams, ErrorReason reason, Location location);

        /**
         * Called when the resolve process has finished, i.e. all locations were resolved.
         *
         * @param requestParams requestParams
         */
        void onResolveDone(@NonNull RequestParams requestParams);
    }

    /**
     * Stays fixed for the flow's lifetime. Only the iteration fields below change while resolving.
     */
    @NonNull
    public final ComponentActivity activity;
    public final LifecycleOwner lifecycleOwner;
    @NonNull
    public final FragmentNavigation navigator;
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public final ResolveCallback callback;
    @NonNull
    public final RequestParams resultHolder;

    /**
     * Null until startResolving runs, so resolveNext must not be called before it.
     */
    public Iterator<String> pendingKeys;
    public Map<String, Location> locationsByKey;
    public String currentKey;
    public Location currentLocation;

    public CurrentPositionResolver positionResolver;

    public boolean canceled = false;

    /**
     * Creates a new instance.
     *
     * @param activity           Activity
     * @param lifecycleOwner     LifecycleOwner
     * @param navigator          TalnolorViewNavigation
     * @param permissionLauncher ActivityResultLauncher
     * @param resultHolder       RequestParams
     * @param callback           ResolveCallback
     */
    public LocationResolveFlow(@NonNull ComponentActivity activity,
                               @NonNull LifecycleOwner lifecycleOwner,
                               @NonNull FragmentNavigation navigator,
                               @NonNull ActivityResultLauncher<String[]> permissionLauncher,
                               @NonNull RequestParams resultHolder,
                               ResolveCallback callback) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.navigator = navigator;
        this.permissionLauncher = permissionLauncher;
        this.callback = callback;
        this.resultHolder = resultHolder;
    }

    /**
     * Called only after all keys were consumed and the locations were written back to
     * resultHolder.
     */
    public void notifyFinished() {
        callback.onResolveDone(resultHolder);
    }

    /**
     * Takes the next location in the keys list and attempts to resolve it.
     */
    public final void resolveNext() {
        // Each call consumes one key. The flow moves on only when onLocationResolved receives a
        // non-null location, so any failure stops it without applying locations.
        if (pendingKeys.hasNext()) {
            currentKey = pendingKeys.next();
            currentLocation = locationsByKey.get(currentKey);

            // Checked after taking the key, so a cancel leaves currentKey and currentLocation
            // updated but fires no callback at all.
            if (canceled) {
                return;
            }

            boolean forceOfflineMode = false;
            // Offline mode forces a location search for every type except 1. This also bypasses
            // the current-position branch for type 98.
            if (AppPrefs.getInstance().isOfflineMode() && (currentLocation.getType() != Location.TYP_STATION)) {
                forceOfflineMode = true;
            }

            // Type 98 goes through CurrentPositionResolver with its dialogs off. It reports back
            // to this object via onLocationResolved.
            if (!forceOfflineMode && currentLocation.getType() == Location.TYP_CURRENT_POS) {
                positionResolver = new CurrentPositionResolver(
                        activity,
                        permissionLauncher,
                        new ActivityPermissionHelper(activity),
                        this, 100
                ).setShowWaitDialog(false).setShowErrorDialog(false).setHandleLocationServiceError(true);
                positionResolver.startOnNewThread();
            } else if (currentLocation.isToRefine() || forceOfflineMode) {
                // if incomplete do loc search
                TalnolorLocationRequestParams requestParams = new TalnolorLocationRequestParams();
                requestParams.setLocation(currentLocation);
                LocationRequest4 locationRequest = new LocationRequest4(LocationServiceProvider.from(activity), requestParams);
                locationRequest.setListener(new ResolveListener());
                locationRequest.start();
            } else {
                // Complete locations pass through unchanged with code 0 and are still added to
                // history.
                onLocationSelected(currentLocation, 0);
            }
        } else {
            // Runs once every key was handled. It writes back the map with the replaced entries,
            // then reports done.
            resultHolder.applyLocations(locationsByKey);
            notifyFinished();
        }
    }

    /**
     * LocationRequestListener implementation for the resolve process.
     */
    public final class ResolveListener implements LocationRequestListener {
        /**
         * Does nothing, so the flow stays on the current key and no callback fires.
         */
        @Override
        public final void onNoAction() {
        }

        /**
         * Called when the location search fails.
         *
         * @param error EventsResponse
         */
        @Override
        public final void onError(EventsResponse error) {
            callback.onResolveFailed(resultHolder, ErrorReason.LOCATION_UNKNOWN, currentLocation);
        }

        /**
         * Called if the location search was canceled.
         */
        @Override
        public final void onCancel() {
            callback.onResolveFailed(resultHolder, ErrorReason.CANCELED, currentLocation);
        }

        /**
         * Called with the locations found by the search.
         *
         * @param locs a list of matching locations
         */
        @Override
        public final void onLocationsFound(List<Location> locs) {
            // No match fails the flow and one match is taken directly. Several matches are left to
            // the user in LocationVerifyFragment.
            if (locs.size() == 0) {
                // nothing found
                callback.onResolveFailed(resultHolder, ErrorReason.LOCATION_UNKNOWN, currentLocation);
            } else if (locs.size() == 1) {
                // exactly one match
                onLocationSelected(locs.get(0), 0);
            } else {
                LocationVerifyFragment locationVerifyFragment = new LocationVerifyFragment();
                Bundle args = new Bundle();
                // "requestValidator" must match the key registered below, or the user's choice
                // never reaches VerifyResultListener.
                args.putSerializable("LocationSearch.LocationResult",
                        new LocationResultTarget("requestValidator", 200));
                ParcelUtilsKt.putLocationList(args, "LocationVerify.resultList", locs);
                locationVerifyFragment.setArguments(args);

                FragmentResultManager.INSTANCE.registerListener(
                        "requestValidator",
                        lifecycleOwner,
                        new VerifyResultListener(this)
                );
                navigator.navigate(locationVerifyFragment, 7);
            }
        }
    }

    /**
     * LocationCallback3 implementation. Stores the resolved location and continues with the next one.
     *
     * @param location   the resolved location, or null if it could not be determined
     * @param resultCode result code; 100 marks an unknown current position
     */
    /** The current position resolver's answer (code 100) goes the same way. */
    @Override
    public final void onLocationResult(Location location, int requestId) {
        onLocationSelected(location, requestId);
    }

    @Override
    public final void onLocationSelected(Location location, int resultCode) {
        // A null location ends the flow. The error reports the original unresolved entry from the
        // map, not the null.
        if (location != null) {
            // Only overwrites the key currently being resolved, so the key set the iterator walks
            // does not change.
            locationsByKey.put(currentKey, location);
            History.add(location);
            // Synchronous resolves recurse through resolveNext, one stack frame per complete
            // location.
            resolveNext();
        } else {
            ErrorReason reason = resultCode == 100 ? ErrorReason.CURRENT_POSITION_UNKNOWN : ErrorReason.LOCATION_UNKNOWN;
            Location errorLocation = locationsByKey.get(currentKey);
            callback.onResolveFailed(resultHolder, reason, errorLocation);
        }
    }

    /**
     * Starts resolving all locations of the request.
     */
    public void startResolving() {
        // A flow canceled before starting reports CANCELED with a null location.
        if (canceled) {
            callback.onResolveFailed(resultHolder, ErrorReason.CANCELED, null);
            return;
        }

        // Keys are resolved in the iteration order of this map.
        locationsByKey = resultHolder.getLocations(0);
        pendingKeys = locationsByKey.keySet().iterator();
        resolveNext();
    }

    /**
     * Lets the flow be posted as a Runnable. It starts the whole resolve.
     */
    @Override
    public final void run() {
        startResolving();
    }
}
