/*
 * Callback contract for start, stop and destroy notifications.
 */
package app.core;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
