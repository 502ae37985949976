/*
 * Declares the suspending TConnect calls. Each returns an ApiResult.DataResult rather than the
 * wider ApiResult, and every call that takes a request also accepts null.
 */
package app.core

import de.rendavia.mobileservice.core.model.LayoutBlockDto
import de.rendavia.mobileservice.tconnect.dto.TConnectAuthorizeRequestDto
import de.rendavia.mobileservice.tconnect.dto.TConnectAuthorizeResponseDto
import de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthRequestDto
import de.rendavia.mobileservice.tconnect.dto.TConnectClientAuthResponseDto
import de.rendavia.mobileservice.tconnect.dto.TConnectListResponseDto

/** TConnect: authorising other clients for the customer's account, listing and revoking them. */
interface TConnectRequestHandler {
    suspend fun createAccessToken(request: TConnectClientAuthRequestDto?): ApiResult.DataResult<TConnectClientAuthResponseDto>

    suspend fun getTConnectList(): ApiResult.DataResult<TConnectListResponseDto>

    suspend fun authorize(request: TConnectAuthorizeRequestDto?): ApiResult.DataResult<TConnectAuthorizeResponseDto>

    /**
     * Revoking takes a LayoutBlockDto and answers with a TConnectListResponseDto, the same type
     * getTConnectList returns.
     */
    suspend fun revokeAccess(request: LayoutBlockDto?): ApiResult.DataResult<TConnectListResponseDto>
}
