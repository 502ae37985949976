package app.core

/** Requests the deletion of the logged-in customer's account. */
interface AccountDeletionRequestHandler {
    suspend fun deleteAccount(): ApiResult.RawResult
}
