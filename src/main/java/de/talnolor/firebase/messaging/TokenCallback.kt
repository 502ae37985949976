package de.talnolor.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener as TaskCompleteListener
import com.google.android.gms.tasks.Task as Input
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCallback(
    private val continuation: Continuation<String>
) : TaskCompleteListener<String> {
    override fun onComplete(task: Input<String>) {
        // A null or empty result is treated as failure, so callers never receive an empty token.
        if (task.isSuccessful && !task.result.isNullOrEmpty()) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(Exception("Failed to retrieve FCM token from FirebaseMessaging"))
        }
    }
}
