/*
 * Posts the receipt request DTO as the body to the receipt resource with the mobile service's Ktor
 * client, and wraps the decoded response with its HTTP status code.
 */
package app.core

import de.rendavia.mobileservice.receipt.dto.ReceiptRequestDto
import de.rendavia.mobileservice.receipt.dto.ReceiptResponseDto
import de.rendavia.mobileservice.receipt.resource.ReceiptResource
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.setBody

class ReceiptRequestHandlerImpl(private val client: MobileServiceKtorClient) : ReceiptService {
    override suspend fun requestReceipt(receiptRequestDto: ReceiptRequestDto): ApiResult.DataResult<ReceiptResponseDto> {
        val response = client.getClient().post(ReceiptResource()) { setBody(receiptRequestDto) }
        // The status code is passed along unchecked for the caller to judge.
        return ApiResult.DataResult(response.body<ReceiptResponseDto>(), response.status.value)
    }
}
