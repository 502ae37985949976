/*
 * rh0 implementation whose start, stop and destroy callbacks do nothing.
 */
package app.core;

public final class LifecycleNoOpObserver implements rh0 {

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onDestroy() {}
}
