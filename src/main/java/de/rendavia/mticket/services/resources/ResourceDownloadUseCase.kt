/*
 * Fetches a resource, writes its body to a target file and keeps that file only if its digest
 * matches the hash declared on the resource. An htaccess token for the resource URL is sent with
 * the request. A 401 answer only records a warning through LogMessageRepository; the body is still
 * written and checked. The digest algorithm is detected from the declared hash itself.
 */
package de.rendavia.mticket.services.resources

import android.content.Context
import de.rendavia.mobileservice.resource.dto.ResourceRequestDto
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.LogMessageRepository
import de.rendavia.mticket.crypto.HashAlgorithms
import de.rendavia.mticket.model.log.GelfLogMessage
import de.rendavia.mticket.model.log.LogMessage
import de.rendavia.mticket.model.manifest.HtaccessHeaderUseCaseImpl
import de.rendavia.mticket.model.manifest.SimpleHtaccessStorageEntry
import de.rendavia.mticket.model.resource.Resource
import app.core.ResourceApi
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class ResourceDownloadUseCase @Inject constructor(
    private val context: Context,
    private val htaccessUseCase: HtaccessHeaderUseCaseImpl,
    private val resourceRequestHandler: ResourceApi,
    private val logMessageRepository: LogMessageRepository
) {

    /**
     * A non-null entry means stored credentials exist but were rejected; null means none were
     * found for the URL. The message names host, username and realm only.
     */
    private suspend fun logWrongHtaccessStorageEntry(
        scanUrl: String,
        htaccessStorageEntry: SimpleHtaccessStorageEntry?
    ) {
        val log: LogMessage
        if (htaccessStorageEntry != null) {
            LogCat.e(
                TAG, "logWrongHtaccessStorageEntry() Authentication failed! " +
                        "The HtaccessStorageEntry for the host " + htaccessStorageEntry.host + " seems to be wrong"
            )
            log = GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_WARNING, "Wrong HtaccessStorageEntry", context)
            log.message = "Wrong HtaccessStorageEntry for uri " + scanUrl +
                    " host=" + htaccessStorageEntry.host +
                    ", username= " + htaccessStorageEntry.username +
                    ", realm= " + htaccessStorageEntry.realm

        } else {
            LogCat.e(TAG, "logMissingHtaccessStorageEntry() Authentication failed! No HtaccessStorageEntries available for $scanUrl")
            log = GelfLogMessage(GelfLogMessage.LogLevel.LEVEL_WARNING, "Found no HtaccessStorageEntries", context)
            log.message = "Found no HtaccessStorageEntries for uri $scanUrl"
        }

        logMessageRepository.insert(log)
    }

    @Throws(IOException::class)
    suspend fun downloadFile(resource: Resource, target: File): Boolean {
        // The pair's first element is the matching storage entry, used for logging, and the second
        // is the token sent. A malformed URL throws MalformedURLException, an IOException.
        val authResult = htaccessUseCase.getBase64Token(URL(resource.url))
        val requestDto = ResourceRequestDto(resource.url, authResult.second)

        val downloadResult = resourceRequestHandler.fetchResource(requestDto)
        if (downloadResult.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            logWrongHtaccessStorageEntry(resource.url, authResult.first)
        }

        // If no algorithm is detected, writeToFile returns null, the comparison below fails and
        // the written file is deleted.
        val hashAlgo = HashAlgorithms.detectShaHashAlgo(resource.hash)
        val hash = FileUtils.writeToFile(downloadResult.body, target, true, hashAlgo)

        // Case is ignored because digestToString yields lowercase hex while the declared hash may
        // be uppercase.
        return if (resource.hash.equals(hash, ignoreCase = true)) {
            true
        } else {
            // Removes the mismatched file and any folders left empty by its removal, so a retry
            // can write the target again.
            FileUtils.deleteWithParents(target)
            false
        }

    }

    companion object {
        private const val TAG = "ResourceDownloadUseCase"
    }
}
