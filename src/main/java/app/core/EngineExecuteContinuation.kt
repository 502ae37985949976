/*
 * Bundles the arguments for one interceptor execute call and replays it on invoke().
 */
package app.core

import kotlin.jvm.internal.Ref

class EngineExecuteContinuation(
    private val interceptor: EngineInterceptor,
    private val requestRef: Ref.ObjectRef<ImageResult>,
    private val resultRef: Ref.ObjectRef<FetchResult>,
    private val chain: ImageRequest,
    private val key: Any,
    private val fetchRef: Ref.ObjectRef<ConverterContext>,
    private val options: ListenerContainer
) {
    /**
     * Reads each Ref's element at call time, not at construction. The request element must be a
     * LookupKey, or the cast throws.
     */
    suspend operator fun invoke(): Any {
        return interceptor.execute(
            requestRef.element as LookupKey,
            resultRef.element,
            chain,
            key,
            fetchRef.element,
            options
        )
    }
}
