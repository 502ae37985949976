/*
 * Supplies WorkManager to Dagger by passing a Context from the injected provider to the module
 * companion's workManager method and rejecting a null result.
 */
package de.rendavia.mticket.buyticket.dashboard;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DashboardViewModelModule_Companion_WorkManagerFactory implements Factory<WorkManager> {
    private final Provider<Context> contextProvider;

    public DashboardViewModelModule_Companion_WorkManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DashboardViewModelModule_Companion_WorkManagerFactory create(Provider<Context> contextProvider) {
        return new DashboardViewModelModule_Companion_WorkManagerFactory(contextProvider);
    }

    public static WorkManager workManager(Context context) {
        WorkManager manager = DashboardViewModelModule.Companion.workManager(context);
        // Dagger's check throws if the companion method returns null, so a consumer expecting a
        // non-null WorkManager binding never receives null.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public WorkManager get() {
        return workManager(this.contextProvider.get());
    }
}
