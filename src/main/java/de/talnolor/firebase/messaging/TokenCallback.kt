/*
 * Turns a Task completion into a coroutine result: a successful task with a non-null, non-empty
 * token resumes the continuation with it, and every other outcome resumes it with an exception.
 */
package de.talnolor.firebase.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCallback(
    private val continuation: Continuation<String>
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful && !task.result.isNullOrEmpty()) {
            continuation.resume(task.result)
        } else {
            continuation.resumeWithException(Exception("Failed to retrieve FCM token from FirebaseMessaging"))
        }
    }
}
