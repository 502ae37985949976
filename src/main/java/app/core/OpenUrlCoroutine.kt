/*
 * Resolves a URL and opens the result in a viewing activity.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

class OpenUrlCoroutine(val context: Context, val url: String, completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    /**
     * A failed resolution opens nothing; the scope passed to invoke is not used.
     */
    suspend fun run() { DatastoreUrlResolver.resolveUrl(context, url).getOrNull()?.let { ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(it)), null) } } }
