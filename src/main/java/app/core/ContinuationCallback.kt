/*
 * Bridges a callback to a suspended continuation: a failure is wrapped by OutcomeKt.createFailure
 * before resuming, while a response resumes it unchanged.
 */
package app.core

class ContinuationCallback(continuation: CancellableContinuationImpl) : Callback3<Any> {

    val continuation: CancellableContinuation = continuation

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        val failure: Outcome.Failure = OutcomeKt.createFailure(t)
        continuation.resumeWith(failure)
    }

    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        continuation.resumeWith(response)
    }
}
