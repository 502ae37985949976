package app.core

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.util.pipeline.PipelineContext
import java.util.UUID

/**
 * Sets the X-Correlation-ID header of a request, using the plugin's id or a random one.
 */
class CorrelationIdCoroutine(private val plugin: CorrelationId) {

    suspend fun run(pipeline: PipelineContext<Any, HttpRequestBuilder>) {
        val request = pipeline.context
        // Without a fixed plugin ID, every request gets its own random UUID.
        val correlationId = plugin.correlationId ?: UUID.randomUUID().toString()
        request.header("X-Correlation-ID", correlationId)
    }
}
