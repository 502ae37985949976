/*
 * Refreshes locally stored backend data as a WorkManager coroutine worker: doWork injects the
 * fields, derives a Base64 token for the active backend and runs syncManifest on the IO
 * dispatcher. The store and download helpers clear a table and refill it, then save a content hash
 * in shared preferences. The isXUpdateRequired checks compare against that saved hash, so a later
 * run can skip data that has not changed. Message downloads report their outcome as progress data
 * instead of failing the worker. The companion enqueues the worker as unique work named after the
 * class, throttled to once per 20-minute window unless forced, and can query or cancel it.
 */
package de.rendavia.mticket.services.sync.manifest

import android.content.Context
import android.os.SystemClock
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import de.rendavia.mobileservice.messages.dto.MessagesRequestDto
import de.rendavia.mobileservice.product.dto.ProductResponseDto
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.buyticket.product.ProductPresetRepository
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.buyticket.semester.SemesterRepository
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.NetworkTimeUtilsImpl
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.exception.AuthRequiredException
import de.rendavia.mticket.exception.HttpResponseStatusException
import de.rendavia.mticket.exception.InvalidSignatureException
import de.rendavia.mticket.fragment.login.connect.TConnectRepository
import de.rendavia.mticket.messages.MessageRepository
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.manifest.BaseManifest
import de.rendavia.mticket.model.manifest.HtaccessHeaderUseCaseImpl
import de.rendavia.mticket.model.manifest.HtaccessRepository
import de.rendavia.mticket.model.manifest.SimpleHtaccessStorageEntry
import de.rendavia.mticket.model.product.ProductPreset
import de.rendavia.mticket.peer.manifest.HolidayRepository
import de.rendavia.mticket.peer.storage.StorageRepository
import de.rendavia.mticket.peer.ticket.TicketStorageHelper
import de.rendavia.mticket.request.HttpRequestFactory
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.utils.CoDispatchers
import app.core.ApiResult
import app.core.MessagesRequestHandler
import app.core.PresetFetcher
import app.core.BasicCredentials
import app.core.ProductRequestHandler
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This Worker syncs the group manifest.
 */
class ManifestSyncWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * All injected fields stay unset until doWork calls inject, so any helper that runs before
     * doWork throws on first field access.
     */
    @Inject
    lateinit var holidayRepository: HolidayRepository

    @Inject
    lateinit var semesterRepository: SemesterRepository

    @Inject
    lateinit var htaccessHeaderUseCase: HtaccessHeaderUseCaseImpl

    @Inject
    lateinit var htaccessRepository: HtaccessRepository

    @Inject
    lateinit var messagesRepository: MessageRepository

    @Inject
    lateinit var customerStorageRepository: StorageRepository

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var sharedPrefs: SharedPrefsWrapper

    @Inject
    lateinit var json: Json

    @Inject
    lateinit var requestFactory: HttpRequestFactory

    @Inject
    lateinit var networkTimeUtils: NetworkTimeUtilsImpl

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var tConnectRepository: TConnectRepository

    @Inject
    lateinit var productPresetRepository: ProductPresetRepository

    @Inject
    lateinit var productPresetsRequestHandler: PresetFetcher

    @Inject
    lateinit var productRepository: ProductRepository

    @Inject
    lateinit var productRequestHandler: ProductRequestHandler

    @Inject
    lateinit var mobileShopSession: MobileShopSession

    @Inject
    lateinit var messagesRequestHandler: MessagesRequestHandler

    /**
     * Holds the second element of the token pair computed in doWork; downloadProducts passes it to
     * the static product request, so it stays null if that method runs before doWork.
     */
    private var htaccessBase64: String? = null

    override suspend fun doWork(): Result {

        // inject the dependencies from the main component to the worker
        MainComponentLocator.getMainComponent(applicationContext).inject(this)

        // Each call reads the active backend again; when the backend has no port, 443 is used, so
        // a backend with a null port and host H yields a token for H on port 443.
        val protocol = BackendManager.getActiveBackend().protocol
        val port = BackendManager.getActiveBackend().port
        val portInt = port?.get() ?: 443
        val host = BackendManager.getActiveBackend().host
        htaccessBase64 = (htaccessHeaderUseCase.getBase64Token(protocol, portInt, host)).second

        // The worker's Result is whatever syncManifest returns, computed on the IO dispatcher.
        return withContext(coDispatchers.io) {
            syncManifest()
        }
    }

    /**
     * Semester, holiday and TConnect tables are cleared even when the manifest field is null,
     * which leaves them empty, while htaccess rows and the anonymous type are only replaced when
     * present; the account-deletion flag is always written.
     */
    internal suspend fun storeManifest(manifest: BaseManifest) {

        // insert all data to table
        semesterRepository.deleteAll()
        // Each map key is a semester type, copied onto every semester in its list before that list
        // is inserted, because the type lives only in the key.
        manifest.semester?.forEach { entry ->
            entry.value.forEach { semester ->
                semester.semesterType = entry.key
            }
            semesterRepository.insertAll(entry.value)
        }
        holidayRepository.deleteAll()
        manifest.holidays?.let { holidayRepository.insertAll(it) }

        manifest.htaccessStorage?.let { htaccessStorage ->
            val entries = ArrayList<SimpleHtaccessStorageEntry>(htaccessStorage.size * 2)
            htaccessStorage.forEach { storageEntry ->
                storageEntry.asSimpleHtaccessStorageEntries.forEach {
                    entries.add(it)
                }
            }
            // Old rows are deleted only after the new list is fully built, so an exception while
            // converting entries keeps the previous rows.
            htaccessRepository.deleteAll()
            htaccessRepository.insertAll(entries)
        }

        tConnectRepository.deleteAll()
        manifest.tConnectServers?.let { tConnectServers ->
            tConnectRepository.insertAll(tConnectServers)
        }

        manifest.anonymousType?.let {
            sharedPrefs.putStringPreference(MobileShopPrefKey.ANONYMOUS_TYPE, it)
        }

        sharedPrefs.putBooleanPreference(
            MobileShopPrefKey.ACCOUNT_DELETION_POSSIBLE,
            manifest.isAccountDeletionPossible,
        )
    }

    /**
     * The preset hash is saved last, so if fetching or inserting throws, the old hash stays and
     * isProductPresetUpdateRequired still reports an update on the next run.
     */
    internal suspend fun downloadProductPresets(productPresetsHash: String) {
        val map = when (val result = productPresetsRequestHandler.fetchPresets()) {
            // TODO handle failure
            is ApiResult.DataResult -> result.value
            is ApiResult.ErrorResult -> TODO()
        }

        val productPresets = mutableListOf<ProductPreset>()
        // Each map key becomes a preset identifier and its value is converted into the preset's
        // CartProduct.
        map.entries.forEach {
            productPresets.add(
                ProductPreset().apply {
                    identifier = it.key
                    cartProduct = CartProduct.fromProductPresetResponseDto(it.value)
                },
            )
        }
        productPresetRepository.deleteAll()
        productPresetRepository.insertAll(productPresets)

        // store new product preset hash
        sharedPrefs.putStringPreference(MobileShopPrefKey.PRODUCT_PRESETS_HASH, productPresetsHash)
    }

    internal suspend fun downloadProducts(productHash: String) {
        try {
            val productEndpointResponse = when (
                val result = if (mobileShopSession.isRegisteredAndAuthenticated && mobileShopSession.isDynamicContentRequired) {
                    productRequestHandler.getAllProducts()
                } else {
                    productRequestHandler.getAllProductsStatic(BasicCredentials(htaccessBase64))
                }
            ) {
                is ApiResult.DataResult -> result.value
                is ApiResult.ErrorResult -> TODO()
            }

            // end download duration
            SystemClock.elapsedRealtime()

            // begin parse duration
            SystemClock.elapsedRealtime()

            storeProducts(productEndpointResponse, productHash)
            // end parse duration
            SystemClock.elapsedRealtime()
        } catch (e: Throwable) {
            LogCat.stackTrace(TAG, e)
            throw e
        }
    }

    /**
     * Here the token is derived again from the active backend instead of reusing htaccessBase64.
     * HTTP status, signature, IO and auth-required exceptions are logged and reported as progress
     * 21 without rethrowing; any other exception propagates.
     */
    internal suspend fun downloadAndStoreMessages(messagesHash: String) {
        try {
            val result =
                when (
                    val result = messagesRequestHandler.getMessages(
                        MessagesRequestDto(
                            htaccessHeaderUseCase.getBase64Token(
                                BackendManager.getActiveBackend().protocol,
                                BackendManager.getActiveBackend().port?.get() ?: 443,
                                BackendManager.getActiveBackend().host,
                            ).second,
                        ),
                    )
                ) {
                    is ApiResult.DataResult -> result.value.items
                    is ApiResult.ErrorResult -> TODO()
                }

            // The messages hash is saved only after the repository update succeeds, so a failed
            // update leaves the old hash and the download is tried again later.
            messagesRepository.replaceAndUpsertDto(result)
            // Update Message hash in shared preferences
            sharedPrefs.putStringPreference(MobileShopPrefKey.MESSAGES_HASH, messagesHash)
            // Value 20 tells observers of this work's progress that messages were stored.
            setProgress(
                Data.Builder()
                    .put(KEY_PROGRESS, RESULT_MESSAGE_DOWNLOAD_SUCCESSFUL)
                    .build(),
            )
        } catch (e: HttpResponseStatusException) {
            LogCat.stackTrace(TAG, e)
            setProgress(
                Data.Builder()
                    .put(KEY_PROGRESS, RESULT_MESSAGE_DOWNLOAD_FAILED)
                    .build(),
            )
        } catch (e: InvalidSignatureException) {
            LogCat.stackTrace(TAG, e)
            setProgress(
                Data.Builder()
                    .put(KEY_PROGRESS, RESULT_MESSAGE_DOWNLOAD_FAILED)
                    .build(),
            )
        } catch (e: IOException) {
            LogCat.stackTrace(TAG, e)
            setProgress(
                Data.Builder()
                    .put(KEY_PROGRESS, RESULT_MESSAGE_DOWNLOAD_FAILED)
                    .build(),
            )
        } catch (e: AuthRequiredException) {
            LogCat.stackTrace(TAG, e)
            setProgress(
                Data.Builder()
                    .put(KEY_PROGRESS, RESULT_MESSAGE_DOWNLOAD_FAILED)
                    .build(),
            )
        }
    }

    /**
     * Only downloadProductPresets writes this hash, so a differing value means the stored presets
     * are stale.
     */
    internal fun isProductPresetUpdateRequired(productPresetsHash: String): Boolean {
        // check if new group product presets hash is different from saved one
        val savedHash = sharedPrefs.getStringPreference(MobileShopPrefKey.PRODUCT_PRESETS_HASH, "")
        return savedHash != productPresetsHash
    }

    internal fun isProductUpdateRequired(productHash: String): Boolean {
        // Only storeProducts writes PRODUCT_HASH, after products and categories have been
        // replaced.
        val savedHash = sharedPrefs.getStringPreference(MobileShopPrefKey.PRODUCT_HASH, "")
        return savedHash != productHash
    }

    /**
     * Products, category tree and optional personal top-seller calculation run before the hash is
     * written, so a failure in any of them leaves the hash unchanged.
     */
    private suspend fun storeProducts(productEndpointResponse: ProductResponseDto, productHash: String) {
        // write to database
        productRepository.replaceAllDto(productEndpointResponse.products)

        // store new category tree
        storeCategoriesTree(productEndpointResponse)

        if (BackendManager.getActiveBackend().hasFeaturePersonalTopseller()) {
            TicketStorageHelper.calculatePersonalTopSeller(applicationContext)
        }

        // store new product hash
        sharedPrefs.putStringPreference(MobileShopPrefKey.PRODUCT_HASH, productHash)
    }

    private fun storeCategoriesTree(productEndpointResponse: ProductResponseDto) {
        // The category tree is serialized with the injected Json instance and kept as one string
        // preference rather than a table.
        sharedPrefs.putStringPreference(MobileShopPrefKey.CATEGORIES_TREE, json.encodeToString(productEndpointResponse.categoryTree))
    }

    companion object {
        const val TAG = "de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker"
        const val KEY_PROGRESS = "WorkerProgress"
        const val KEY_RESOURCE_SERVICE_UUID = "ResourceServiceUUID"
        const val RESULT_MESSAGE_DOWNLOAD_SUCCESSFUL = 20
        const val RESULT_MESSAGE_DOWNLOAD_FAILED = 21
        const val RESULT_MESSAGE_DOWNLOAD_NO_CHANGES = 22
        const val RESULT_RESOURCE_SERVICE_STARTED = 23
        /**
         * 1000 * 60 * 20 = 1,200,000 ms, the 20-minute window used by scheduleWork.
         */
        const val CACHE_TIME_MS = (1000 * 60 * 20).toLong()
        /**
         * Input-data key that carries the forceCompleteRefresh flag into the work request.
         */
        private const val FORCE_COMPLETE_REFRESH = "force_complete_refresh"
        const val HTTP_RESPONSE_STATUS = "http_response_status"

        /**
         * Calling get() on the WorkManager future blocks the calling thread until the work infos
         * are loaded; only the RUNNING state counts, so enqueued or blocked work returns false.
         */
        fun isRunning(context: Context): Boolean {
            val workers = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(ManifestSyncWorker::class.java.name).get()
            for (workInfo in workers) {
                if (workInfo.state === WorkInfo.State.RUNNING) {
                    return true
                }
            }
            return false
        }

        fun scheduleWork(context: Context, forceCompleteRefresh: Boolean, appLanguage: String): WorkRequest? {
            // Runs before the throttle check, so it runs even when no work gets scheduled.
            ServiceUtils.clearDataIfNecessary(context, appLanguage)
            if (!forceCompleteRefresh) {
                val currentDuration = SystemClock.elapsedRealtime()
                // elapsedRealtime counts from boot, so a saved value above the current one (after
                // a reboot) or below zero allows a refresh. Otherwise, with last = 1,000,000 and
                // now = 1,500,000, 1,500,000 > 2,200,000 is false and null is returned; at now =
                // 2,300,000 the refresh is allowed.
                val lastRefreshDate = ServiceUtils.getLastManifestSyncDate(context)
                // Allow if last refresh time is > current time or negative
                // Don't allow while the cache time has not passed yet
                val allowRefresh = (
                    lastRefreshDate > currentDuration ||
                        lastRefreshDate < 0 ||
                        currentDuration > lastRefreshDate + CACHE_TIME_MS
                    )
                if (!allowRefresh) {
                    return null
                }
            }

            // set params
            val wm = WorkManager.getInstance(context)
            val builder = OneTimeWorkRequest.Builder(ManifestSyncWorker::class.java)

            // set params: cache
            val isForceRefresh = forceCompleteRefresh
            val data = Data.Builder()
                .put(FORCE_COMPLETE_REFRESH, isForceRefresh)
                .build()

            // build
            val workRequest = builder.setInputData(data)
                .addTag(TAG)
                .build()
            // With KEEP, if unique work of this name is already pending or running, the new
            // request is dropped, yet it is still returned to the caller.
            wm.enqueueUniqueWork(ManifestSyncWorker::class.java.name, ExistingWorkPolicy.KEEP, workRequest)
            return workRequest
        }

        /**
         * Cancels by the same unique name used in scheduleWork, so it reaches only work enqueued
         * through that method.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context)
                .cancelUniqueWork(ManifestSyncWorker::class.java.name)
        }
    }
}
