package de.talnolor.positioning;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.permission.LocationPermissionChecker;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.request.CancelableTask;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.StringUtils;

import app.core.LocationRequest3;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An implementation of this class shall act as a service for the current location of the client. It
 * will be used by other components, hide the fact that there are lots of different techniques to
 * obtain the coordinates (such as GPS or other satellite-based services, networks, geographical
 * databases) and notify other components of relevant changes.
 */
public abstract class LocationService {
  /**
   * Callback interface for a single location
   */
  public interface LastLocationCallback {
    /**
     * @param positioning the geopositioning for the location or null if no current location can be returned
     */
    void set(@Nullable GeoPositioning positioning);
  }

  /**
   * Internal callback class for providing the current position asynchron.
   */
  public static abstract class LastLocationTask extends CancelableTask implements LastLocationCallback {
    /**
     * Results are forwarded here only while the task is not canceled.
     */
    public final LastLocationCallback callback;

    public LastLocationTask(@NonNull LastLocationCallback callback) {
      this.callback = callback;
    }

    @Override
    public final synchronized void set(@Nullable GeoPositioning positioning) {
      // Synchronized with the cancel check, so a canceled task drops the result. The callback runs
      // while the task's lock is held.
      if (!isCanceled()) {
        callback.set(positioning);
      }
    }
  }

  /**
   * The fast time setting used as maxAge for quick updates
   */
  public static final long TIME_FAST = TimeUnit.SECONDS.toMillis(10);
  /**
   * the coarse update interval tolerance in milliseconds
   */
  public static final long TIME_COARSE = TimeUnit.SECONDS.toMillis(20);
  /**
   * thread-safe counter for the ids handed out by {@link #bind()}
   */
  public static final AtomicInteger requestCounter = new AtomicInteger();
  /**
   * a set which holds ids bound to this service
   */
  public final HashSet boundIds = new HashSet();
  /**
   * a concurrent map of all active requests
   */
  public final ConcurrentHashMap activeRequests = new ConcurrentHashMap();
  /**
   * used for thread handling
   */
  public final ScheduledExecutorService scheduler;
  protected Context context;
  /**
   * Centralized permission management
   */
  public final LocationPermissionChecker permissionChecker;
  /**
   * Last traced coordinates
   */
  public int lastTraceLon = 0, lastTraceLat = 0;
  /**
   * Time when last position has been traced
   */
  public MyCalendar traceStartTime;
  /**
   * Indicator whether or not to remember the last locations.
   */
  public boolean tracing = false;
  /**
   * Last locations
   */
  public final Vector<String> trace = new Vector<>();

  /**
   * create service instance
   *
   * @param context context instance
   */
  public LocationService(Context context) {
    // The application context is kept so that no Activity is retained. The permission checker
    // receives the context as passed.
    this.context = context.getApplicationContext();
    // One thread runs all request timeouts; TimeoutTask posts their callbacks to the main thread.
    scheduler = Executors.newScheduledThreadPool(1);
    permissionChecker = new LocationPermissionChecker(context);
  }

  /**
   * Calendar.MONTH is zero-based, so the third month appends "02". Month and day are padded to two
   * digits: day 5 appends "05".
   */
  public static String formatDateKey(MyCalendar cal) {
    StringBuilder sb = new StringBuilder();
    sb.append(cal.get(Calendar.YEAR));
    if (cal.get(Calendar.MONTH) < 10) {
      sb.append("0");
    }
    sb.append(cal.get(Calendar.MONTH));
    if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
      sb.append("0");
    }
    sb.append(cal.get(Calendar.DAY_OF_MONTH));
    return sb.toString();
  }

  /**
   * create the platform specific job for a filtered location request
   *
   * @param req the request the job serves
   */
  public abstract LocationRequest2 search(LocationRequest3 req);

  /**
   * Stops all active requests and notifies their clients that the service got disconnected.
   */
  public final synchronized void disconnectAll() {
    LocationRequest2 req;
    // Iterating the concurrent map tolerates fail() removing entries through cancelRequest. The
    // lock is reentrant.
    for (Object o : activeRequests.values()) {
      req = (LocationRequest2) o;
      // Stopped before failing, so no further fixes are delivered after the error.
      req.stop();
      req.fail(LocationCallback.LocationError.SERVICE_DISCONNECTED);
    }

    activeRequests.clear();
  }

  public abstract boolean isConnected();

  /**
   * bind this locationservice; if you bind this locationservice, you are responsible to release it
   *
   * @return the request id received from the service
   */
  public int bind() {
    // The counter is static, so ids are unique across all service instances. The bound set is per
    // instance.
    int id;
    synchronized (this) {
      id = requestCounter.getAndIncrement();
      boundIds.add(id);
    }
    return id;
  }

  /**
   * Cancels a location request.
   *
   * @param request a request object
   */
  public synchronized void cancelRequest(@NonNull LocationRequest3 request) {
    LocationRequest2 tmp = (LocationRequest2) activeRequests.get(request);
    if (tmp != null) {
      tmp.stop();
      activeRequests.remove(request);
    }
  }

  @NonNull
  public abstract LastLocationTask createLastLocationCallback(@NonNull LastLocationCallback callback);

  /**
   * Caution! Even if {@link #isLocationServiceEnabled()} returns true, the callback might receive null
   * if no location is available.
   */
  public CancelableTask getLastLocation(@NonNull LastLocationCallback callback) {
    // The task is started on the caller's thread. The callback may still arrive later, or never if
    // the task is canceled.
    LastLocationTask task = createLastLocationCallback(callback);
    task.run();
    return task;
  }

  /**
   * Checks whether the coarse or the fine location permission is granted.
   */
  public boolean isLocationPermissionGranted() {
    return permissionChecker.isCoarseLocationGranted() || permissionChecker.isFineLocationGranted();
  }

  /**
   * Checks whether the location service is turned on
   *
   * @return true if location service is on, false if it is turned off
   */
  public synchronized boolean isLocationServiceEnabled() {
    try {
      // Any mode other than LOCATION_MODE_OFF counts as enabled.
      int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
      return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    } catch (Settings.SettingNotFoundException e) {
      if (AppUtils.isDebug())
        Log.e("LocationService", "", e);
      // A missing setting counts as disabled.
      return false;
    }
  }

  /**
   * Return trace
   *
   * @return trace
   */
  public Vector<String> getTrace() {
    // Returns the live vector, which tracing keeps modifying.
    return trace;
  }

  public void recordTrace() {
    traceStartTime = new MyCalendar();
    tracing = true;
  }

  /**
   * release this location service; when no ids are bound anymore, all active requests are
   * disconnected
   *
   * @param id the request id, which has been received from the locationservice
   */
  public synchronized void release(int id) {
    // Unknown or already released ids have no effect, so a double release is ignored.
    if (!boundIds.contains(id)) {
      return;
    }
    boundIds.remove(id);
    // The last release stops every active request, including ones started without bind().
    if (boundIds.isEmpty()) {
      disconnectAll();
    }
  }

  /**
   * launch a location request; a request which is already active is ignored
   *
   * @param request data object instance
   */
  public synchronized void requestLocation(LocationRequest3 request) {
    // A request that is already active is ignored; cancel it first to restart it.
    if (activeRequests.containsKey(request)) {
      return;
    }

    // Put into the map before start(), so a delivery during start() can remove the finished
    // request from the map.
    LocationRequest2 req = search(request);
    activeRequests.put(request, req);
    req.start();
  }

  public void stopTrace() {
    tracing = false;
  }

  public void storeTraceCoordinate(GeoPositioning positioning) {
    // recordTrace() must run first so that traceStartTime is set.
    if (tracing && positioning != null) {
      int longitude = positioning.getLongitude();
      int latitude = positioning.getLatitude();
      MyCalendar currentTime = new MyCalendar();

      // 0/0 means "no previous point", so a fix exactly at 0,0 is treated as the first one.
      if ((lastTraceLon == 0) && (lastTraceLat == 0)) {
        lastTraceLon = longitude;
        lastTraceLat = latitude;
      }
      // Entry format: lon#lat#accuracy#startTime#startDate#time#date.
      StringBuilder sb = new StringBuilder();
      sb.append(longitude);
      sb.append("#");
      sb.append(latitude);
      sb.append("#");
      sb.append(positioning.getAccuracy());
      sb.append("#");
      sb.append(StringUtils.getNiceTime(context, traceStartTime));
      sb.append("#");
      sb.append(formatDateKey(traceStartTime));
      sb.append("#");
      sb.append(StringUtils.getNiceTime(context, currentTime));
      sb.append("#");
      sb.append(formatDateKey(currentTime));
      // The trace is capped at 50 entries, oldest first.
      while (trace.size() >= 50) {
        trace.removeElementAt(0);
      }
      trace.addElement(sb.toString());
      // The E6 coordinate change is compared with the accuracy value directly. A larger move, or
      // the first entry, starts a new segment. Otherwise the previous entry is dropped, so a
      // stationary stretch collapses into one entry that keeps its start time.
      if ((Math.abs(longitude - lastTraceLon) > positioning.getAccuracy()) || (Math.abs(latitude - lastTraceLat) > positioning.getAccuracy()) || (trace.size() <= 1)) {
        traceStartTime = currentTime;
      } else {
        trace.removeElementAt(trace.size() - 2);
      }

      lastTraceLon = longitude;
      lastTraceLat = latitude;
    }
  }

  /**
   * Data object which contains all information necessary to do a location request.
   */
  public abstract class LocationRequest2 {
    /**
     * the request served by this job
     */
    public final LocationRequest3 request;
    /**
     * last positioning
     */
    public GeoPositioning lastPositioning;
    /**
     * true, if this request has been finished
     */
    public boolean finished;

    public LocationRequest2(LocationRequest3 request)
    {
      this.request = request;
      // A timeout is scheduled only for single-shot requests (occurrences <= 0) that have a
      // positive timeout.
      if (request.occurrences <= 0 && request.timeout > 0)
      {
        TimeoutTask task = new TimeoutTask();
        long timeout = request.timeout;
        if (timeout < 0) // this code could never be reached
        {
        }
        else
        {
          scheduler.schedule(task, timeout, TimeUnit.MILLISECONDS);
        }
      }
    }

    /**
     * fail this request with the given error; unused/unbound requests may be wiped out
     */
    public final synchronized boolean fail(LocationCallback.LocationError error)
    {
      // Once finished, errors are ignored and false is returned.
      if (finished) {
        return false;
      }
      // A single-shot request ends on its first error. Repeating requests stay active and receive
      // every error.
      if (request.occurrences <= 0)
      {
        cancelRequest(request);
        finished = true;
      }
      request.callback.onError(error);
      return true;
    }

    /**
     * inform this request, that a new location is coming in. It is submitted to the caller, if it
     * passes all filters of the request.
     *
     * @param loc the location
     */
    public final synchronized boolean deliver(PlatformPositioning loc) {
      // Traced before the finished and filter checks, so every incoming fix is recorded, even one
      // that is rejected.
      LocationService.this.storeTraceCoordinate(loc);
      if (finished) {
        return false;
      }
      for (LocationRequest3.LocationFilter filter : request.filters) {
        // A rejected fix produces no callback, and the request stays active.
        if (!filter.accept(loc)) {
          return false;
        }
      }
      // A single-shot request is removed and finished before its callback runs.
      if (request.occurrences <= 0)
      {
        cancelRequest(request);
        finished = true;
      }
      lastPositioning = loc;
      request.callback.onLocationFound(loc);
      return true;
    }

    /**
     * begin this request, especially notify the upstream sources
     */
    public abstract void start();

    /**
     * stop this request, especially notify the upstream sources
     */
    public abstract void stop();

    /**
     * a thread task, which executes the timeout of a request
     */
    public final class TimeoutTask implements Runnable {
      /* (non-Javadoc)
       * @see java.lang.Runnable#run()
       */
      @Override
      public final void run() {
        // The service's lock is taken first, as cancelRequest below needs it, so this thread never
        // waits for it while holding the request. Locking the request keeps the timeout, fail() and
        // deliver() from interleaving.
        synchronized (LocationService.this) {
          synchronized (LocationRequest2.this) {
            if (!finished)
            {
              cancelRequest(request);
              // The callback belongs on the main thread, as the request's other callbacks.
              AppUtils.runOnUiThread(request.callback::onTimeout);
            }
            // Set unconditionally; a timeout after completion is a no-op.
            finished = true;
          }
        }
      }
    }
  }
}
