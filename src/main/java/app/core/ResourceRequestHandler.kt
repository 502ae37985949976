/*
 * Implements the resource API over the mobile service Ktor client. One call posts an empty body to
 * the typed resource-list route and decodes the list response. The other downloads a given URL as
 * raw bytes and adds Basic authorization when the request carries credentials. Both wrap the
 * decoded body together with the HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.resource.dto.ResourceListResponseDto
import de.rendavia.mobileservice.resource.dto.ResourceRequestDto
import de.rendavia.mobileservice.resource.resource.ResourceListResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.HttpHeaders

class ResourceRequestHandler(
    private val client: MobileServiceKtorClient
) : ResourceApi {

    override suspend fun fetchResourceList(): ApiResult.DataResult<ResourceListResponseDto> {
        return client.getClient().let {
            val response = it.post(ResourceListResource()) {
                // Sends an empty string as the body rather than no body at all.
                setBody("")
            }

            ApiResult.DataResult(data = response.body(), statusCode = response.status.value)
        }

    }

    override suspend fun fetchResource(resourceRequestDto: ResourceRequestDto): ApiResult.DataResult<ByteArray> {
        return client.getClient().let {
            // A plain URL get rather than a typed resource route, so the dto's URL is requested
            // exactly as given.
            val response = it.get(resourceRequestDto.url) {
                resourceRequestDto.htaccess?.let {
                    // The htaccess value is appended unchanged after "Basic ", so it must already
                    // be the encoded credentials; when it is null, no header is sent.
                    header(HttpHeaders.Authorization, "Basic $it")
                }
            }

            ApiResult.DataResult(data = response.body(), statusCode = response.status.value)
        }
    }
}
