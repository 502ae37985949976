package app.core

import android.graphics.Bitmap

/**
 * Runs [request] through the image loader's interceptor chain, starting at the first interceptor.
 */
suspend fun imageLoadCoroutine(request: ImageRequest, imageLoader: RealImageLoader, size: Size, eventListener: EventListener, placeholderBitmap: Bitmap?): Any? {
    // Index 0 starts at the first interceptor. The last argument tells the chain whether a
    // placeholder bitmap was given.
    val chain = RealInterceptorChain(request, imageLoader.interceptors, 0, request, size, eventListener, placeholderBitmap != null)
    return chain.proceed(request)
}
