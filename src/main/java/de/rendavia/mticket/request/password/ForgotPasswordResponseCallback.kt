/*
 * Callback that receives the data result of a forgot-password request, typed with its response
 * DTO.
 */
package de.rendavia.mticket.request.password

import app.core.ApiResult
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordResponseDto

interface ForgotPasswordResponseCallback {
    fun onForgotPasswordResponse(response: ApiResult.DataResult<ForgotPasswordResponseDto>)
}
