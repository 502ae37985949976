package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import coil.ComponentRegistry
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.startCoroutine

/**
 * Makes the app's ComponentProvider when the application makes none (ComponentHolder): its images
 * load through coil's image loader for the context of [ComponentProvider.ProviderConfig]; its
 * components are the shop's component locator's (ComponentProvider.getComponent).
 */
object ComponentProviderFactory {
    @JvmStatic
    fun create(context: Context): ComponentProvider = CoilComponentProvider(ComponentProvider.ProviderConfig(context))
}

private class CoilComponentProvider(config: ComponentProvider.ProviderConfig) : ComponentProvider {
    /** The config's request defaults and loader options are coil's own defaults, which its builder starts with. */
    private val loader: ImageLoader = ImageLoader.Builder(config.context).build()

    override fun createSession(request: ImageRequest): RequestHandle = DisposableRequestHandle(loader.enqueue(request))

    /** Loads the image; the result (its drawable and request) comes to [continuation]. */
    override fun loadSession(request: ImageRequest, continuation: Continuation2<in IconProvider>): Any {
        val load: suspend () -> IconProvider = { ImageResultIcon(loader.execute(request)) }
        load.startCoroutine(object : Continuation<IconProvider> {
            override val context: CoroutineContext get() = continuation.context
            override fun resumeWith(result: Result<IconProvider>) = continuation.resumeWith(result)
        })
        return COROUTINE_SUSPENDED
    }

    override fun getComponents(): ComponentRegistry = loader.components

    override fun getImageLoader(): ImageLoader.Builder = loader.newBuilder()
}

/** A loaded image: its drawable (none when it failed) and the request it was loaded for. */
private class ImageResultIcon(private val result: ImageResult) : IconProvider() {
    override fun getIcon(): Drawable? = result.drawable

    override fun getStyle(): ImageRequest = result.request
}

/** An enqueued image request; coil cannot pause one, so pausing it disposes it like clearing. */
private class DisposableRequestHandle(private val disposable: Disposable) : RequestHandle {
    override fun isRunning(): Boolean = !disposable.isDisposed && disposable.job.isActive

    override fun isComplete(): Boolean = disposable.job.isCompleted && !disposable.job.isCancelled

    /** An enqueued request is already running. */
    override fun start() {}

    override fun clear() = disposable.dispose()

    override fun pause() = disposable.dispose()

    override fun isDone(): Boolean = disposable.job.isCompleted

    override fun isCancelled(): Boolean = disposable.job.isCancelled

    override fun sameAs(other: RequestHandle?): Boolean =
        other is DisposableRequestHandle && other.disposable === disposable
}
