/*
 * Ties a bound connection to the navigation service to a fragment's lifecycle, so that a callback
 * receives the service's SectionNavigationManager while the fragment is started.
 * bindNavigationService registers an observer that binds on ON_START, unbinds on ON_STOP and
 * removes itself on ON_DESTROY. The observer is also the ServiceConnection, so the same object is
 * used for each bind and its matching unbind.
 */
package de.talnolor.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.NavigationManagerCallback;
import app.core.SectionNavigationManager;

public abstract class NavigationManagerProvider {
    public static class ServiceBindingLifecycleObserver implements ServiceConnection, LifecycleObserver {

        public final NavigationManagerCallback callback;
        public final Context context;

        public ServiceBindingLifecycleObserver(Context context, @NonNull NavigationManagerCallback navigationCallback) {
            this.context = context;
            this.callback = navigationCallback;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            Context context = this.context;
            Intent intent = new Intent(context, NavigationService.class);
            // BIND_AUTO_CREATE creates the service if it is not yet running. Passing this observer
            // as the connection lets onStop unbind exactly this binding.
            context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
            // Removes the observer so the destroyed lifecycle no longer holds it or its context.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            // Relies on the bind from the preceding ON_START, since unbindService rejects a
            // connection that is not bound.
            context.unbindService(this);
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Only an in-process NavigationBinder carries the service reference. Any other binder
            // type ends in an exception instead of a callback.
            if (iBinder instanceof NavigationService.NavigationBinder) {
                // The service's onCreate has already run and set navigation by the time it hands
                // out a binder.
                SectionNavigationManager navigationManager = ((NavigationService.NavigationBinder) iBinder).getService().navigation;
                callback.onNavigationManagerBound(navigationManager);
            } else {
                throw new IllegalArgumentException("Unexpected binder " + iBinder.getClass().getName());
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }


    public static void bindNavigationService(@NonNull Fragment fragment, @NonNull NavigationManagerCallback callback) {
        // The context is captured once, at registration, and reused for every later bind and
        // unbind.
        final Context ctx = fragment.getContext();
        fragment.getLifecycle().addObserver(new ServiceBindingLifecycleObserver(ctx, callback));
    }
}
