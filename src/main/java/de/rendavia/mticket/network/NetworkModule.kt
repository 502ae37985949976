/*
 * Builds the shared service client from the currently active backend and wraps that client in
 * request handlers for each area of the shop API. networkComponent must be called first, because
 * every other factory takes the ServiceClientHolder it returns and passes on that holder's client.
 * Each factory call creates a new handler, but all handlers built from one holder share its
 * client, its configuration and its auth provider.
 */
package de.rendavia.mticket.network

import android.content.Context
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefs
import app.core.AccountDeletionHandler
import app.core.AccountDeletionRequestHandler
import app.core.CartPriceRequestHandler
import app.core.CartPriceRequestHandlerImpl
import app.core.ClientBinding
import app.core.ClientConfig
import app.core.CustomerCurrentHandler
import app.core.CustomerCurrentHandlerImpl
import app.core.CustomerDataRepository
import app.core.CustomerDataRequestHandler
import app.core.CustomerStorageApi
import app.core.CustomerStorageHandler
import app.core.EmailRequestHandler
import app.core.EmailRequestHandlerImpl
import app.core.ForgotPasswordHandler
import app.core.ForgotPasswordHandlerImpl
import app.core.LoginRepository
import app.core.LoginRequestHandlerImpl
import app.core.LogHandler
import app.core.LogRequestHandlerImpl
import app.core.MessageHandler
import app.core.MessagesRequestHandler
import app.core.PaymentRequestHandler
import app.core.PaymentService2
import app.core.PresetFetcher
import app.core.ProductPresetsRequestHandler
import app.core.ProductRequestHandler
import app.core.ProductRequestHandlerImpl
import app.core.RawByteRequestHandler
import app.core.ReceiptRequestHandlerImpl
import app.core.ReceiptService
import app.core.ResourceApi
import app.core.ResourceRequestHandler
import app.core.ServiceClientHolder
import app.core.SubscriptionRepository
import app.core.SubscriptionRequestHandlerImpl
import app.core.SyncRequestHandler
import app.core.SyncRequestHandlerImpl
import app.core.TConnectRequestHandler
import app.core.TConnectRequestHandlerImpl
import app.core.TimeProvider2

interface NetworkModule {

    companion object {

        fun networkComponent(context: Context, timeProvider: TimeProvider2, authProviderImpl: AuthProviderImpl): ServiceClientHolder {
            // Backend values are read once, at build time, so switching the active backend later
            // has no effect on this holder until networkComponent is called again. A backend
            // without a port gets 443, and a missing API key becomes an empty string.
            val safeUrl = ClientConfig(
                scheme = BackendManager.getActiveBackend().protocol,
                host = BackendManager.getActiveBackend().host,
                port = BackendManager.getActiveBackend().port?.get() ?: 443,
                userAgent = BackendManager.getActiveBackend().getUserAgentConfiguration(context),
                serviceSiIdentifier = BackendManager.getActiveBackend().getDeviceIdentifier(context),
                serviceSiApiKey = BackendManager.getActiveBackend().apiKey ?: ""
            )
            // The auth provider supplies the headers built by AuthProviderImpl from the current
            // session.
            val client = ServiceClientHolder(
                configuration = safeUrl,
                timeProvider = timeProvider,
                // customer language, falling back to English
                languageProvider = {
                    SharedPrefs.readString(context, MobileShopPrefKey.CUSTOMER_LANGUAGE, "en") ?: "en"
                },
                authProvider = authProviderImpl
            )
            return client
        }

        /**
         * This and the following factories take only the shared client; the product and message
         * handlers below also receive the holder's language provider.
         */
        fun loginHandler(component: ServiceClientHolder): LoginRepository = LoginRequestHandlerImpl(
            component.client
        )

        fun synHandler(component: ServiceClientHolder): SyncRequestHandler = SyncRequestHandlerImpl(component.client)

        fun forgotPasswordHandler(component: ServiceClientHolder): ForgotPasswordHandler = ForgotPasswordHandlerImpl(component.client)

        fun getCustomerDataRequestHandler(component: ServiceClientHolder): CustomerDataRepository = CustomerDataRequestHandler(component.client)

        fun getSubscriptionRequestHandler(component: ServiceClientHolder): SubscriptionRepository = SubscriptionRequestHandlerImpl(component.client)

        /**
         * The product handler gets the language provider as well as the client, so its requests
         * can follow the customer language read at call time.
         */
        fun getProductRequestHandler(component: ServiceClientHolder): ProductRequestHandler = ProductRequestHandlerImpl(component.client, component.languageProvider)

        fun getEmailRequestHandler(component: ServiceClientHolder): EmailRequestHandler = EmailRequestHandlerImpl(component.client)

        fun getReceiptRequestHandler(component: ServiceClientHolder): ReceiptService = ReceiptRequestHandlerImpl(component.client)

        /**
         * ClientBinding itself is returned as the raw-byte handler, with no separate handler class
         * wrapping the client.
         */
        fun getRawByteRequestHandler(component: ServiceClientHolder): RawByteRequestHandler = ClientBinding(component.client)

        fun getAccountDeletionRequestHandler(component: ServiceClientHolder): AccountDeletionRequestHandler = AccountDeletionHandler(component.client)

        fun getCartPriceRequestHandler(component: ServiceClientHolder): CartPriceRequestHandler = CartPriceRequestHandlerImpl(component.client)

        fun getTConnectRequestHandler(component: ServiceClientHolder): TConnectRequestHandler = TConnectRequestHandlerImpl(component.client)

        fun resourceHandler(component: ServiceClientHolder): ResourceApi = ResourceRequestHandler(component.client)

        fun productPresetHandler(component: ServiceClientHolder): PresetFetcher = ProductPresetsRequestHandler(component.client)

        /**
         * As with products, messages receive the language provider together with the client.
         */
        fun messageHandler(component: ServiceClientHolder): MessagesRequestHandler = MessagesRequestHandler(component.client, component.languageProvider)

        fun getCustomerCurrentHandler(component: ServiceClientHolder): CustomerCurrentHandler = CustomerCurrentHandlerImpl(component.client)

        fun storageHandler(component: ServiceClientHolder): CustomerStorageApi = CustomerStorageHandler(component.client)

        fun logHandler(component: ServiceClientHolder): LogHandler = LogRequestHandlerImpl(component.client)

        /**
         * A new payment handler is created on every call, so callers that need one shared instance
         * must keep the returned object.
         */
        fun paymentRequestHandler(component: ServiceClientHolder): PaymentService2 = PaymentRequestHandler(component.client)
    }
}
