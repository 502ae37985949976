package app.core

import android.graphics.drawable.Drawable
import de.talnolor.ui.view.OnlineImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Loads a drawable from an URL or from the view's drawable provider and displays it
 */
class LoadUrlCoroutine(private val view: OnlineImageView) {

    suspend fun run(scope: CoroutineScope) {
        // A null result leaves the view's current drawable as it is, but pendingLoad is cleared
        // either way.
        val waitForURLJob = view.loadRunner.cancelPreviousThenRun {
            loadFallbackDrawable()
        }
        waitForURLJob?.let {
            // Ensure, that the coroutine is still active
            scope.ensureActive()
            view.setImageDrawable(it)
        }
        view.pendingLoad = false
    }

    private suspend fun loadFallbackDrawable(): Drawable? {
        // The URL is tried first; the drawable provider is used only when there is no URL or
        // loadBitmap returns null.
        view.imageUrl?.let { url ->
            view.loadBitmap(url)?.let {
                return it
            }
        }
        return view.drawableProvider.get()?.let {
            // The provider's factory runs on Dispatchers.Default instead of the caller's
            // dispatcher.
            return withContext(Dispatchers.Default) {
                return@withContext it()
            }
        }
    }
}
