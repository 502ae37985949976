package de.rendavia.mticket.services.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import javax.inject.Inject

/**
 * Brings the products widgets up to date after the favourites or top sellers changed: each
 * products widget on the home screen is told to update, which reloads its list.
 */
class ProductsWidgetUpdateWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var mFavoriteRepository: FavoriteRepository

    @Inject
    lateinit var mTopSellerRepository: TopSellerRepository

    @Inject
    lateinit var sharedPrefs: SharedPrefsWrapper

    override suspend fun doWork(): Result {
        MainComponentLocator.getMainComponent(applicationContext).inject(this)
        val provider = ComponentName(applicationContext.packageName, PRODUCTS_WIDGET_PROVIDER)
        val widgetIds = AppWidgetManager.getInstance(applicationContext)?.getAppWidgetIds(provider) ?: IntArray(0)
        if (widgetIds.isEmpty()) {
            return Result.success()
        }
        applicationContext.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        )
        return Result.success()
    }

    companion object {
        private const val PRODUCTS_WIDGET_PROVIDER = "de.rendavia.mticket.services.widget.ProductsAppWidgetProvider"

        /** Runs the update once; an update that is already waiting is replaced. */
        @JvmStatic
        fun scheduleWork(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                ProductsWidgetUpdateWorker::class.java.name,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<ProductsWidgetUpdateWorker>().build()
            )
        }
    }
}
