/*
 * Runs one manifest sync pass as an extension of the worker: it picks a request type from session
 * state, executes and stores the manifest, then compares each section hash to decide which
 * downloads to run unless the input flag forces them all. Progress goes out through WorkManager
 * progress data, including the id of the scheduled resource work. The API version and the sync
 * time are then recorded in shared preferences, and customer storage is synced. Any exception ends
 * in Result.failure with a serialized HTTP status under "http_response_status".
 */
package de.rendavia.mticket.services.sync.manifest

import android.os.SystemClock
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.exception.HttpResponseStatusException
import de.rendavia.mticket.model.manifest.BaseManifest
import de.rendavia.mticket.request.BaseHttpResponse
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.services.resources.ResourceWorker
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import app.core.StringUtils2

/**
 * Loads the manifest and syncs messages, products, presets, resources and storage
 * that depend on it.
 */
internal suspend fun ManifestSyncWorker.syncManifest(): Result {
    val startTime = System.currentTimeMillis()
    val backend = BackendManager.getActiveBackend()
    return try {
        // Uses the dynamic manifest only when the current auth type is registered and dynamic
        // content is required; otherwise it uses the static one.
        val request = if (mobileShopSession.isCurrentAuthTypeRegistered &&
            mobileShopSession.isDynamicContentRequired
        ) {
            requestFactory.newManifestRequest()
        } else {
            requestFactory.newStaticManifestRequest()
        }

        val manifest = request.executeWithName(
            "de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker-BaseManifest"
        ) as BaseManifest
        storeManifest(manifest)

        // Defaults to false when the input data lacks the key.
        val forceCompleteRefresh = inputData.getBoolean("force_complete_refresh", false)
        if (manifest.messagesHash != null) {
            val oldMessagesHash = sharedPrefs.getStringPreference(MobileShopPrefKey.MESSAGES_HASH, "")
            if (forceCompleteRefresh ||
                !StringUtils2.areEqual(oldMessagesHash, manifest.messagesHash)
            ) {
                downloadAndStoreMessages(manifest.messagesHash)
            } else {
                // Unchanged messages skip the download but still report progress.
                val progress = 22
                setProgress(workDataOf("WorkerProgress" to progress))
            }
        } else {
            // A manifest without a messages hash clears all stored messages.
            messagesRepository.deleteAll()
        }

        // Unlike messages, a null product hash leaves stored products untouched.
        if (manifest.productHash != null) {
            val newHash = manifest.productHash
            if (forceCompleteRefresh || isProductUpdateRequired(newHash)) {
                downloadProducts(newHash)
            }
        }

        // Runs whether or not products were downloaded, removing favorites that no longer match a
        // product.
        favoriteRepository.deleteFavoritesNotMatchingAProduct()

        if (manifest.productPresetsHash != null) {
            val newProductPresetsHash = manifest.productPresetsHash
            if (forceCompleteRefresh || isProductPresetUpdateRequired(newProductPresetsHash)) {
                downloadProductPresets(newProductPresetsHash)
            }
        }

        val progress = 23
        // The string form of the resource work id is published so that observers of this worker
        // can follow the resource work.
        setProgress(
            workDataOf(
                "WorkerProgress" to progress,
                "ResourceServiceUUID" to ResourceWorker.scheduleWork(applicationContext, manifest).toString()
            )
        )

        val activeApiVersion = backend.getMobileServiceAPIVersion()
        // Version and timestamp are written only when the backend version differs from the stored
        // one, which is also the case when none is stored yet.
        if (activeApiVersion != sharedPrefs.getStringPreference(MobileShopPrefKey.TICKEOS_VERSION, null)) {
            sharedPrefs.putStringPreference(
                MobileShopPrefKey.TICKEOS_VERSION,
                backend.getMobileServiceAPIVersion()
            )
            sharedPrefs.putLongPreference(
                MobileShopPrefKey.TICKEOS_VERSION_DATE,
                networkTimeUtils.networkTime
            )
        }

        // Elapsed realtime counts from boot, so this value compares only with other
        // elapsedRealtime readings from the same boot.
        sharedPrefs.putLongPreference(
            MobileShopPrefKey.LAST_MANIFEST_SYNC,
            SystemClock.elapsedRealtime()
        )

        customerStorageRepository.syncStorage()

        return Result.success()
    } catch (status: HttpResponseStatusException) {
        LogCat.stackTrace("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", status)
        val httpResponseStatus = status.getHttpResponseStatus()
        // A status exception carrying no status is reported as status -1.
        return if (httpResponseStatus == null) {
            Result.failure(
                workDataOf("http_response_status" to HttpResponseStatus.toJson(HttpResponseStatus(-1)))
            )
        } else {
            Result.failure(workDataOf("http_response_status" to HttpResponseStatus.toJson(httpResponseStatus)))
        }
    } catch (e: Exception) {
        LogCat.stackTrace("de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker", e)
        // Any other exception is wrapped in BaseHttpResponse to derive a status for the same
        // output key.
        val status = HttpResponseStatus.toJson(BaseHttpResponse(e).getHttpResponseStatus())
        return Result.failure(workDataOf("http_response_status" to status))
    }
}
