/*
 * Runs a decoded image through a list of bitmap transforms and wraps the result as a new engine
 * result. The drawable is first turned into a bitmap; it is reused as is only when it is already a
 * BitmapDrawable whose config is in SAFE_CONFIGS. Each interceptor then gets the previous one's
 * output, in list order. The sampling flag, data source and memory cache key are carried over from
 * the input.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.transformInterceptorCoroutine(
    chainRequest: EngineInterceptor.Result,
    options: ConverterContext,
    interceptors: List<Interceptor>,
    imageRequest: ImageRequest
): EngineInterceptor.Result {
    val drawable = chainRequest.drawable
    val input = when {
        drawable !is BitmapDrawable -> drawable.toBitmap(
            config = options.config,
            size = options.size,
            scale = options.scale,
            allowInexactSize = options.allowHardware
        )

        // a bitmap without a config is treated as ARGB_8888
        (drawable.bitmap.config ?: Bitmap.Config.ARGB_8888) in SAFE_CONFIGS -> drawable.bitmap
        else -> drawable.toBitmap(
            config = options.config,
            size = options.size,
            scale = options.scale,
            allowInexactSize = options.allowHardware
        )
    }


    var output = input
    for (i in interceptors.indices) {
        output = interceptors[i].transform(output, options.size)
        // Checks for cancellation after each transform and throws, so a cancelled request stops
        // before the next one.
        this.ensureActive()
    }

    val outputDrawable = BitmapDrawable(imageRequest.context.resources, output)
    return EngineInterceptor.Result(
        drawable = outputDrawable,
        isSampled = chainRequest.isSampled,
        dataSource = chainRequest.dataSource,
        memoryCacheKey = chainRequest.memoryCacheKey
    )
}
