/*
 * Fetches product presets with a GET on ProductPresetsResource through the shared Ktor client. It
 * returns the decoded body together with the HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.productPresets.dto.ProductPresetsResponseDto
import de.rendavia.mobileservice.productPresets.resource.ProductPresetsResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.request.setBody

class ProductPresetsRequestHandler(val client: MobileServiceKtorClient) : PresetFetcher {

    override suspend fun fetchPresets(): ApiResult.DataResult<Map<String, ProductPresetsResponseDto>> {
        val response = client.getClient().get(ProductPresetsResource()) {
            setBody("")
        }
        // The body is decoded into a map keyed by string whatever the status is, and the numeric
        // code, for example 200, is returned beside it.
        val responseDto = response.body<Map<String, ProductPresetsResponseDto>>()
        return ApiResult.DataResult(responseDto, response.status.value)
    }

}
