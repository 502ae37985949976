/*
 * Runs a usage operation against the API. executeFlow walks the flow's steps in order and waits on
 * a dialog for each cancellation confirmation, then executeOperation posts the operation and
 * checkOperation polls its state. An unknown step or a declined dialog ends the flow without
 * posting anything. Every transport failure, server error, failed state or unexpected state
 * reaches the caller as an OperationException.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.spf.R
import de.talnolor.spf.service.DynamicUsageDto
import de.talnolor.spf.service.OperationDto
import de.talnolor.spf.service.OperationIdResponseDto
import de.talnolor.spf.service.UsageOperationDto
import app.core.ApiClient.Result as ApiResult
import haf.UsageFlowSteps as OperationSteps
import io.ktor.http.HttpMethod
import io.ktor.client.utils.EmptyContent
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object BookingOperations {
    /**
     * When description is null the message falls back to "operation failed"; the single-argument
     * form reuses the cause's message.
     */
    class OperationException : Exception {
        constructor(cause: Throwable) : this(cause.message, cause)
        constructor(description: String? = null, cause: Throwable? = null) :
                super(description ?: "operation failed", cause)
    }

    // Polls the operation once a second while it is still NEW
    @Throws(OperationException::class)
    suspend fun checkOperation(client: ApiClient, usageId: String, operationId: String) {
        // Each pass issues one GET. The loop ends only by returning on ACCEPTED or by throwing.
        while (true) {
            val result = client.suspendResults<UsageOperationDto>(
                method = HttpMethod.Get,
                url = "${client.baseUrl}/usage/$usageId/operation/$operationId",
                body = EmptyContent
            )
            // A Failure carries the thrown cause, while a ServerError contributes only its first
            // error code as the message.
            val operation = when (result) {
                is ApiResult.Failure -> throw OperationException(result.cause)
                is ApiResult.ServerError -> throw OperationException(result.firstErrorCode())
                is ApiResult.Success -> result.payload
            }
            when (operation.operationState) {
                OperationState.FAILED -> throw OperationException(operation.failReason)
                // NEW means still pending, so the loop waits one second and asks again; a state
                // that stays NEW keeps the loop running.
                OperationState.NEW -> {
                    delay(1000L)
                    continue
                }

                OperationState.ACCEPTED -> return // done
                else -> {}
            }
            // Reached for any state other than FAILED, NEW or ACCEPTED.
            throw OperationException()
        }
    }

    suspend fun executeFlow(
        ctx: Context,
        client: ApiClient,
        usageId: String,
        flow: DynamicUsageDto?,
        operations: OperationSteps
    ) {
        // Steps run in sequence. Any step name other than confirmCancellation returns at once, so
        // the operation is never posted.
        for (step in operations.steps) when (step) {
            // Asks the user to confirm the cancellation, showing the cancellation fees
            "confirmCancellation" -> if (!suspendCancellableCoroutine<Boolean> { cont ->
                    val listener = DialogInterface.OnClickListener { _, which ->
                        cont.resume(which == DialogInterface.BUTTON_POSITIVE)
                    }
                    // When flow, or anything along the path to the fees, is null, the fallback
                    // text is passed to the format string instead.
                    val dlg = AlertDialog.Builder(ctx)
                        .setMessage(
                            ctx.getString(
                                R.string.haf_spf_flow_cancel_hint,
                                flow?.content?.data?.cancellationFees ?: ""
                            )
                        )
                        .setPositiveButton(R.string.haf_spf_flow_confirm, listener)
                        .setNegativeButton(R.string.haf_spf_flow_cancel, listener)
                        .setOnCancelListener { cont.resume(false) }
                        .create()
                    // If the waiting coroutine is cancelled, the dialog is dismissed so it does
                    // not outlive the caller.
                    cont.invokeOnCancellation { dlg.dismiss() }

                    dlg.show()
                }) return@executeFlow
            else -> return@executeFlow
        }

        // Reached only after every step was confirmed.
        executeOperation(client, usageId, OperationDto(operations.operation))
    }

    suspend fun executeOperation(
        client: ApiClient,
        usageId: String,
        op: OperationDto
    ) {
        // The POST returns the new operation's id, which is then polled until it settles.
        val result = client.suspendResults<OperationIdResponseDto>(
            method = HttpMethod.Post,
            url = "${client.baseUrl}/usage/$usageId/operation",
            body = op
        )
        val operationId = when (result) {
            is ApiResult.Failure -> throw OperationException(result.cause)
            is ApiResult.ServerError -> throw OperationException(result.firstErrorCode())
            is ApiResult.Success -> result.payload.operationId
        }
        // Returns normally only once the operation is ACCEPTED.
        checkOperation(client, usageId, operationId)
    }
}
