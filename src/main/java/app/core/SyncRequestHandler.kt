/*
 * Declares two suspending sync calls. Each takes an optional request body and wraps the response
 * in an ApiResult.
 */
package app.core

import de.rendavia.mobileservice.sync.dto.SyncRequestDto
import de.rendavia.mobileservice.sync.dto.SyncResponseDto

/** The ticket sync of the mobileService. */
interface SyncRequestHandler {
    suspend fun syncRequest(body: SyncRequestDto?): ApiResult<SyncResponseDto>

    suspend fun syncRequestV2(body: SyncRequestDto?): ApiResult<SyncResponseDto>
}
