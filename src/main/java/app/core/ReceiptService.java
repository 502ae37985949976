/*
 * A suspending API that sends a receipt request and resumes the continuation with a data result
 * that wraps the receipt response.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.receipt.dto.ReceiptRequestDto;
import de.rendavia.mobileservice.receipt.dto.ReceiptResponseDto;

public interface ReceiptService {
    Object requestReceipt(ReceiptRequestDto receiptRequestDto, Continuation<? super ApiResult.DataResult<ReceiptResponseDto>> continuation);
}
