package app.core

import de.rendavia.mobileservice.customer.email.dto.EmailSendRequestDto

/** Sends the registration confirmation e-mail again. */
interface EmailRequestHandler {
    suspend fun send(request: EmailSendRequestDto): ApiResult.RawResult
}
