/*
 * A WorkManager coroutine worker keeps locally stored resource files in step with a resource list.
 * doWork injects its dependencies, then compares the hash passed in its input data with the stored
 * resource hash to pick verify or update mode. In update mode it fetches the list from the
 * backend, stores it, deletes unreferenced files and publishes progress for rows already stored
 * under the fetched hash. In both modes each file is then hash-checked and downloaded again when
 * it fails. The companion enqueues the worker as unique work named after the class with KEEP;
 * cancel and isRunning address that same name.
 */
package de.rendavia.mticket.services.resources

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import de.rendavia.mobileservice.resource.dto.ResourceListResponseDto
import de.rendavia.mobileservice.resource.dto.ResourceResponseDto
import de.rendavia.mticket.common.LogMessageRepository
import de.rendavia.mticket.crypto.HashAlgorithms
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.exception.HttpResponseStatusException
import de.rendavia.mticket.model.manifest.BaseManifest
import de.rendavia.mticket.model.manifest.HtaccessRepository
import de.rendavia.mticket.model.resource.Resource
import de.rendavia.mticket.request.BaseHttpResponse
import de.rendavia.mticket.request.HttpResponseStatus
import app.core.ApiResult
import app.core.ResourceApi
import java.io.File
import java.util.UUID
import javax.inject.Inject

class ResourceWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(
        appContext,
        params
    ) {
    /**
     * These lateinit fields are filled only by the inject call at the start of doWork, so no
     * method may touch them before doWork has run.
     */
    @Inject
    lateinit var resourceRepository: ResourceRepository
    @Inject
    lateinit var htaccessRepository: HtaccessRepository
    @Inject
    lateinit var resourceRequestHandler: ResourceApi
    @Inject
    lateinit var resourceDownloadUseCase: ResourceDownloadUseCase
    @Inject
    lateinit var logMessageRepository: LogMessageRepository

    enum class ResourceWorkerMode {
        MODE_VERIFY, MODE_UPDATE
    }

    /**
     * When resourceFile is null the path key is left out entirely, so progress observers must
     * handle a missing KEY_RESULT_PATH.
     */
    private suspend fun notifyChanged(resource: Resource, resourceFile: File?) {
        val data = if (null == resourceFile) {
            workDataOf(
                KEY_PROGRESS_TYPE to ACTION_FILE_LOADED,
                KEY_RESULT_RESOURCE to Resource.toJson(resource)
            )
        } else {
            workDataOf(
                KEY_PROGRESS_TYPE to ACTION_FILE_LOADED,
                KEY_RESULT_RESOURCE to Resource.toJson(resource),
                KEY_RESULT_PATH to resourceFile.path
            )
        }
        setProgress(data)
    }

    /**
     * Every Resource built here carries the same list-level hash as its last constructor argument,
     * which ties the rows to one fetched list.
     */
    private fun toModel(
        listResponse: ResourceListResponseDto,
        resourceHash: String?
    ): List<Resource> {
        return buildList {
            for (r: ResourceResponseDto in listResponse.resources) {
                add(
                    Resource(
                        r.identifier,
                        r.hash,
                        r.mimeType,
                        r.size,
                        r.url,
                        resourceHash
                    )
                )
            }
        }
    }

    /**
     * Collects every file under the resource root. For each resource, the first file whose path
     * starts with that resource's hash path is taken off the list. Whatever is left on the list is
     * deleted together with its parents.
     */
    private fun deleteOldFiles(resources: List<Resource>) {
        val files = ArrayList<File>()
        val resourceRoot =
            FileUtils.getResourceRoot(applicationContext)
        FileUtils.getFileList(File(resourceRoot), files)

        // in files bleiben nun nur nicht verwendete dateien!
        for (i in resources.indices) {
            val hashPath = FileUtils.getPathForHash(
                resourceRoot, resources.get(i).hash
            )
            // n is read once before the loop. This holds because the loop breaks right after
            // removeAt, so the shrunken list is never indexed at the old size.
            var j = 0
            val n = files.size
            while (j < n) {
                val file = files.get(j)
                if (file.path.startsWith(hashPath)) {
                    files.removeAt(j)
                    break
                }
                j++
            }
        }
        for (i in files.indices) {
            FileUtils.deleteWithParents(files.get(i))
        }
    }

    private fun verifyFile(resource: Resource, file: File): Boolean {
        // The algorithm is inferred from the stored hash string. A null local hash makes the check
        // fail rather than throw.
        val algo = HashAlgorithms.detectShaHashAlgo(resource.hash)
        val localHash = FileUtils.getHash(algo, file)
        return null != localHash && localHash == resource.hash
    }

    /**
     * The file path is derived from the hash. A valid file returns true with no progress event.
     * Otherwise the file is downloaded, progress is published with its path whether or not the
     * download succeeded, and the download result is returned.
     */
    private suspend fun verifyResource(resource: Resource): Boolean {
        val resourceRoot = FileUtils.getResourceRoot(applicationContext)
        val hashPath = FileUtils.getPathForHash(resourceRoot, resource.hash)
        val resourceFile = File(hashPath)
        if (verifyFile(resource, resourceFile)) {
            return true
        }
        val downloaded = resourceDownloadUseCase.downloadFile(resource, resourceFile)
        notifyChanged(resource, resourceFile)
        return downloaded
    }

    override suspend fun doWork(): Result {
        MainComponentLocator.getMainComponent(applicationContext).inject(this)
        val hash = resourceRepository.getResourceHash()
        val oldResourceHash = inputData.getString(KEY_EXTRA_HASH)
        // Update mode runs when the input hash differs from the stored one, including when exactly
        // one of them is null. For example, input "a" with stored "b" updates, input null with
        // stored "b" updates, and null with null verifies.
        val mode = if (!if (null != oldResourceHash) oldResourceHash == hash else null == hash
        ) ResourceWorkerMode.MODE_UPDATE else ResourceWorkerMode.MODE_VERIFY
        return try {
            val resources: MutableList<Resource> = ArrayList()
            var allVerified = true
            if (mode == ResourceWorkerMode.MODE_VERIFY) {
                // wir schauen einfach nach ob wir alle resourcen haben und lad die entsprechend aus dem backend nach!
                val localResources = resourceRepository.getAll()
                resources.addAll(localResources)
            } else {
                var resourceHash: String? = null
                // With no input hash nothing is fetched. resources stays empty, nothing is
                // verified, and the run ends with success after the cleanup below.
                if (null != oldResourceHash) {
                    //wir laden uns frisch die resourcen herunter
                    val listResponse =
                        (resourceRequestHandler.fetchResourceList() as ApiResult.Success<ResourceListResponseDto>).value
                    resourceHash = listResponse.hash
                    resources.addAll(toModel(listResponse, resourceHash))
                }
                // This is read before insertAll, so it holds the rows stored under this hash
                // before the new list is written.
                val oldResources = if (null == resourceHash) null else resourceRepository.getAllByResourceHash(
                    resourceHash
                )
                resourceRepository.insertAll(resources)

                // dateien löschen wenn nicht mehr benötigt...
                deleteOldFiles(resourceRepository.getAll())

                // nun notifien das sich geändert hat
                if (null != oldResources) {
                    for (oldResource in oldResources) {
                        notifyChanged(oldResource, null)
                    }
                }
            }

            // check every resource and download missing or damaged files
            for (resource in resources) {
                // verifyResource sits before && so that every resource is still checked and
                // repaired after an earlier one fails.
                allVerified = verifyResource(resource) && allVerified
            }
            // If any resource could not be verified or downloaded, WorkManager is asked to run the
            // work again later.
            if (allVerified) Result.success() else Result.retry()
        }  catch (exc: HttpResponseStatusException) {
            // The status, when present, is returned as JSON under "http_response_status" so
            // observers can read the failure.
            val response = exc.httpResponseStatus
            if (null != response) {
                Result.failure(
                    workDataOf(
                        "http_response_status" to HttpResponseStatus.toJson(
                            response
                        )
                    )
                )
            } else {
                Result.failure()
            }

        } catch (exc: Exception) {
            // Any other exception is wrapped in BaseHttpResponse, so the failure output keeps the
            // same JSON shape as HTTP errors.
            val response =  BaseHttpResponse(exc)
            Result.failure(
                workDataOf(
                    "http_response_status" to HttpResponseStatus.toJson(
                        response.httpResponseStatus
                    )
                )
            )
        }
    }

    companion object {
        private const val TAG: String = "ResourceWorker"
        const val KEY_PROGRESS_TYPE: String = "ProgressType"
        /**
         * Private, so scheduleWork is the only place that sets the input hash.
         */
        private val KEY_EXTRA_HASH: String = ResourceWorker::class.java.name + ".HASH"

        const val KEY_RESULT_RESOURCE: String = "RESULT_RESOURCE"
        const val KEY_RESULT_PATH: String = "RESULT_PATH"

        const val ACTION_FILE_LOADED: Int = 10

        fun scheduleWork(context: Context, manifest: BaseManifest): UUID {
            val workManager = WorkManager.getInstance(context)
            val locationWorkRequest =
                OneTimeWorkRequest.Builder(ResourceWorker::class.java).setInputData(
                    workDataOf(KEY_EXTRA_HASH to manifest.resourceHash)
                ).build()
            // KEEP drops this request if work with the same unique name is already pending or
            // running. The returned id then belongs to a request that never runs.
            workManager.enqueueUniqueWork(
                ResourceWorker::class.java.name, ExistingWorkPolicy.KEEP, locationWorkRequest
            )
            return locationWorkRequest.id
        }

        fun cancel(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(ResourceWorker::class.java.name)
        }

        /**
         * Blocks the calling thread on the future. Only RUNNING counts, so work that is merely
         * enqueued reports false.
         */
        fun isRunning(context: Context): Boolean {
            val workManager = WorkManager.getInstance(context)
            val worker = workManager.getWorkInfosForUniqueWork(
                ResourceWorker::class.java.name
            ).get()
            for (info in worker) {
                if (info.state == WorkInfo.State.RUNNING) {
                    return true
                }
            }
            return false
        }
    }
}
