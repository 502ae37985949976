package de.rendavia.mticket.subscription

import app.core.ConstantDrawableProvider
import app.core.DrawableProvider
import app.core.DrawableResImage
import app.core.LiteralText
import app.core.SubscriptionPaymentMethod
import de.rendavia.mobileservice.subsciptions.dto.SubscriptionPaymentMethodDto
import de.rendavia.mticket.helper.CoilDrawableWrapper
import de.rendavia.mticket.services.resources.ResourceRepositoryWrapper
import de.tickeos.mobile.android.R

/**
 * Maps the API's DTO for displaying information about a payment method
 * into the module's `SubscriptionPaymentMethod` model.
 */
class PaymentMethodAppearanceMapper(
    private val resourceRepository: ResourceRepositoryWrapper,
    private val imageRequester: CoilDrawableWrapper
) {

    /**
     * Loads a remote image URL by delegating to the app's async Coil wrapper,
     * falling back to the credit card icon if no drawable could be loaded.
     */
    private suspend fun getRemoteDisplayableImage(logoUrl: String?): DrawableProvider {
        // Any null result from the wrapper, whatever the cause, falls back to the credit card
        // icon.
        val drawable = imageRequester.getDrawableFromUrl(logoUrl)
        return drawable
            ?.let { ConstantDrawableProvider(it) }
            ?: DrawableResImage(R.drawable.eos_ui_ic_payment_creditcard)
    }

    /**
     * The primary mapping function.
     * This will check if the `logoResourceIdentifier` exists and can be resolved to a local
     * drawable; otherwise it falls back to asynchronously loading `logoUrl` via the injected Coil wrapper.
     */
    suspend fun toPaymentMethodAppearance(dto: SubscriptionPaymentMethodDto): SubscriptionPaymentMethod {
        // A local resource wins over the remote URL. If the identifier is null or does not
        // resolve, the URL path is used, which has its own icon fallback. So the logo is never
        // null.
        val logo = dto.logoResourceIdentifier
            ?.let { resourceRepository.getDrawableByIdentifier(it) }
            ?.let(::ConstantDrawableProvider)
            ?: getRemoteDisplayableImage(dto.logoUrl)
        // The DTO name is shown as literal text, not looked up as a string resource.
        return SubscriptionPaymentMethod(
            image = logo,
            headline = LiteralText(dto.name)
        )
    }
}
