package de.rendavia.mticket.services.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper

/**
 * Brings the products widgets up to date after the shop's products changed
 * (TickeosLibrary.updateOverviewList): the shop's widgets redraw. The repositories of the favourites
 * and top sellers they list are injected with it (MainComponent).
 */
class ProductsWidgetUpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    lateinit var mFavoriteRepository: FavoriteRepository
    lateinit var mTopSellerRepository: TopSellerRepository
    lateinit var sharedPrefs: SharedPrefsWrapper

    override suspend fun doWork(): Result {
        MainComponentLocator.getMainComponent(applicationContext).inject(this)
        BaseAppWidgetProvider.updateAll(applicationContext)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "ProductsWidgetUpdateWorker"

        /** Queues one update; a newer request replaces one that has not run yet. */
        @JvmStatic
        fun scheduleWork(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(ProductsWidgetUpdateWorker::class.java),
            )
        }
    }
}
