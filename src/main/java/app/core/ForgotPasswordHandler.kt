package app.core

import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordRequestDto
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordResponseDto

/** Asks the server to send a password-reset mail. */
interface ForgotPasswordHandler {
    suspend fun resetPassword(request: ForgotPasswordRequestDto): ApiResult.DataResult<ForgotPasswordResponseDto>
}
