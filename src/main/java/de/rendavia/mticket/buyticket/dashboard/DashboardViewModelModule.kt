package de.rendavia.mticket.buyticket.dashboard

import android.content.Context
import androidx.work.WorkManager

/**
 * What the dashboard's view model gets from the DI graph: the app's work manager, whose sync
 * workers it watches.
 */
interface DashboardViewModelModule {
    companion object {
        fun workManager(context: Context): WorkManager = WorkManager.getInstance(context)
    }
}
