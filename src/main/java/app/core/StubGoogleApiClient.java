/*
 * Implements the API client and ServiceConnection contracts with fixed answers to its descriptive
 * queries. It reports no sign-in requirement or support, no scopes, a minimum version of 0, no
 * module versions and no last disconnect message. Sign-out and service requests are accepted and
 * ignored.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class StubGoogleApiClient implements Handle.Client, ServiceConnection {
    @Override
    @WorkerThread
    public final void disconnect(@NonNull final String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    @WorkerThread
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    @NonNull
    public final String getServicePackageName() {
        Checks.notNull(null);
        throw null;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final void onSignOut(@NonNull final SignOutCallback callback) {
    }

    @Override
    @NonNull
    public final Set<Scope> getScopes() {
        // Returns the shared immutable empty set, so callers must not add to it.
        return Collections.emptySet();
    }

    @Override
    public final void requestService(@Nullable final ServiceAccessor accessor, @Nullable final Set<Scope> scopes) {
    }

    @Override
    @WorkerThread
    public final void connect(@NonNull final BaseClient.ConnectCallback callback) {
        Thread.currentThread();
        throw null;
    }

    @Override
    @WorkerThread
    public final void disconnect() {
        throw null;
    }

    @Override
    @WorkerThread
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final int getMinimumVersion() {
        // Returns 0 whatever the service.
        return 0;
    }

    @Override
    @NonNull
    public final ModuleVersion[] getModuleVersions() {
        // Builds a new zero-length array on each call.
        return new ModuleVersion[0];
    }

    @Override
    public final void onServiceConnected(@NonNull final ComponentName componentName, @NonNull final IBinder iBinder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@NonNull final ComponentName componentName) {
        throw null;
    }

    @Override
    @Nullable
    public final String getLastDisconnectMessage() {
        // Always returns null, because this client records no disconnect message.
        return null;
    }
}
