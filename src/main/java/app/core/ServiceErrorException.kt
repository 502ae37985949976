package app.core

import de.rendavia.mobileservice.core.error.TICKeosExceptionMessage

/**
 * A mobileService call the server answered with an error: its HTTP status and the server's message
 * with the actions it offers (CustomErrorDialog, ProductViewModel, MobileShopSubscriptionUseCases).
 */
class ServiceErrorException(
    val statusCode: Int,
    val errorMessage: TICKeosExceptionMessage,
) : Exception(errorMessage.message) {
    val error: TICKeosExceptionMessage get() = errorMessage
}
