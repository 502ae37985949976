package de.talnolor.firebase.messaging

import app.core.Input
import app.core.TaskCompleteListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCallback(
    private val continuation: Continuation<String>
) : TaskCompleteListener<String> {
    override fun onComplete(task: Input<String>) {
        // A null or empty result is treated as failure, so callers never receive an empty token.
        if (task.p() && !task.l().isNullOrEmpty()) {
            continuation.resume(task.l())
        } else {
            continuation.resumeWithException(Exception("Failed to retrieve FCM token from FirebaseMessaging"))
        }
    }
}
