/*
 * One process-wide holder of a private shared-preferences file, created lazily by getInstance
 * under a static lock so concurrent first calls still produce a single instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInPreferencesHolder {
    @GuardedBy("sLk")
    @Nullable public static SignInPreferencesHolder instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();

    @GuardedBy("mLk")
    public final SharedPreferences preferences;
    /**
     * Per-instance lock, separate from the static lock that guards the instance field.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public SignInPreferencesHolder(Context context) {
        preferences = context.getSharedPreferences(
            "com.google.android.gms.signin",
            Context.MODE_PRIVATE);
    }

    @NonNull
    public static SignInPreferencesHolder getInstance(@NonNull Context context) {
        // A null context fails here, before the lock is taken.
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context keeps the holder from pinning a short-lived context;
                // contexts passed in later calls are ignored once the instance exists.
                instance = new SignInPreferencesHolder(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }
    }
}
