/*
 * Fetches product lists through the Ktor client and returns each decoded ProductResponseDto with
 * the HTTP status code. The two POST methods send an empty JSON object body to ProductResource,
 * and one of them adds storable=true. The static variant instead GETs an encrypted,
 * gzip-compressed payload and can fall back to getAllProducts, so its result may carry the status
 * of that second request.
 */
package app.core

import de.rendavia.mobileservice.product.dto.ProductResponseDto
import de.rendavia.mobileservice.product.resource.ProductResource
import de.rendavia.mobileservice.product.resource.ProductStaticResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

internal class ProductRequestHandlerImpl(
    private val client: MobileServiceKtorClient,
    private val languageProvider: LanguageProvider,
) : ProductRequestHandler {

    override suspend fun getStorableProducts(): ApiResult.DataResult<ProductResponseDto> {
        val response = client.getClient().post(ProductResource()) {
            url {
                parameters.append("storable", "true")
            }
            this.setBody("{}")
        }
        return ApiResult.DataResult(response.body<ProductResponseDto>(), response.status.value)
    }

    override suspend fun getAllProducts(): ApiResult.DataResult<ProductResponseDto> {
        val response = client.getClient().post(ProductResource()) {
            this.setBody("{}")
        }
        return ApiResult.DataResult(response.body<ProductResponseDto>(), response.status.value)
    }

    override suspend fun getAllProductsStatic(credentials: BasicCredentials): ApiResult.DataResult<ProductResponseDto> {
        val lang = languageProvider.currentLanguage
        // The signature is the SHA-1 of the identity prefix and suffix joined by pipes with the
        // literal product; for example, prefix A and suffix B hash "A|B|product".
        val signature = sha1("${client.configuration.identity.prefix}|${client.configuration.identity.suffix}|product")
        val response = client.getClient().get(ProductStaticResource(lang, signature)) {
            // The Basic Authorization header is added only when encodedCredentials is non-null;
            // otherwise the request is sent without it.
            credentials.encodedCredentials?.let {
                header("Authorization", "Basic $it")
            }
        }
        // Falls back to the regular product list if the static one can't be loaded or decoded
        if (response.status.isSuccess()) {
            val bytes = response.body<ByteArray>()
            val decryptedBody = bytes.decryptAsByteArray(client.configuration.keyMaterial.decrypt())
            // A null result from decryptAsByteArray skips this block and reaches the final
            // getAllProducts call. Decompression or JSON errors are caught by runCatching and also
            // end in getAllProducts.
            decryptedBody?.let { body ->
                return runCatching {
                    val dto = Json { ignoreUnknownKeys = true }.decodeFromString(
                        ProductResponseDto.serializer(),
                        body.uncompressGzip()
                    )
                    ApiResult.DataResult(dto, response.status.value)
                }.getOrElse {
                    println(it)
                    getAllProducts()
                }
            }
        }
        return getAllProducts()
    }

}
