/*
 * Calls the page's onPaymentTestResult function with the message and status converted to
 * JavaScript literals, via the host's callbackListener.
 */
package app.core

class PaymentTestResultRunnable(
    val host: TicketJavaScriptInterface,
    val message: String,
    val status: Boolean
) : Runnable {
    override fun run() {
        host.callbackListener.evaluateJavascript(
            "javascript:onPaymentTestResult(" +
                    JavaScriptValues.toJsLiteral(message) + "," +
                    JavaScriptValues.toJsLiteral(status) + ")"
        )
    }
}
