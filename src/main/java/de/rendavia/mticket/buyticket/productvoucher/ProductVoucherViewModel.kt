/*
 * Keeps the state of one voucher screen in three StateFlows: a loading counter, the latest error
 * and the latest redeemed voucher. redeemVoucher runs one coroutine per call. It adds the code to
 * the cart held by CartContextStorage, and on success it writes the priced answer back there. That
 * storage is also what the summary reads, so addToCart and a successful redeem both change what
 * the summary later prices. Failures never reach the caller directly; they only show up as a new
 * value in the error flow.
 */
package de.rendavia.mticket.buyticket.productvoucher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.cartprice.Voucher
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.utils.CoDispatchers

import app.core.ApiResult
import app.core.CartPriceRequestHandler
import app.core.UiResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Redeems a voucher code: the code goes into the shop's cart, the cart is priced, and the voucher
 * the answer names is published with the products it grants. A code the answer does not know is
 * taken out of the cart again and published as an error.
 */
class ProductVoucherViewModel(
    private val coDispatchers: CoDispatchers,
    private val productRepository: ProductRepository,
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val cartContextStorage: CartContextStorage,
    private val mobileShopSession: MobileShopSession,
) : ViewModel() {

    /**
     * voucher is the priced cart's entry for the code, not the one added to the request. products
     * are looked up by that voucher's product identifiers.
     */
    class RedeemedVoucher(val voucher: Voucher, val products: List<BaseProduct>)

    /** A code the shop refuses, with the server's reason (none for an empty code). */
    class VoucherRefusedException(message: String?) : IllegalArgumentException(message)

    /**
     * A counter, not a flag. Two overlapping redeems raise it to 2, and it only drops to 0 when
     * both have finished.
     */
    private val _loading = MutableStateFlow(0)
    val loading: StateFlow<Int> = _loading

    /**
     * Each failure replaces the previous value. UiResult.Empty is the start, before any redeem.
     */
    private val _error = MutableStateFlow<UiResult<Throwable>>(UiResult.Empty)
    val error: StateFlow<UiResult<Throwable>> = _error

    private val _voucher = MutableStateFlow<UiResult<RedeemedVoucher>>(UiResult.Empty)
    val voucher: StateFlow<UiResult<RedeemedVoucher>> = _voucher

    /** Puts the products a voucher grants into the shop's cart (each as a new cart entry), which the summary prices. */
    fun addToCart(products: List<BaseProduct>) {
        // The cart is changed in place inside the stored context, and the stored price answer is
        // left as it was. Each product gets a fresh random guid, so granting the same product
        // twice gives two separate entries.
        val cart = cartContextStorage.cartContext.cartPriceRequestBody.cart
        products.forEach { product ->
            cart.addProduct(CartProduct().apply {
                productIdentifier = product.getProductIdentifier()
                guid = UUID.randomUUID().toString()
            })
        }
    }

    fun redeemVoucher(code: String) {
        // Blank input such as "  " trims to empty and fails at once, without a request and without
        // changing the loading count.
        val trimmed = code.trim()
        if (trimmed.isEmpty()) {
            _error.value = UiResult(VoucherRefusedException(null))
            return
        }
        viewModelScope.launch {
            _loading.update { it + 1 }
            val cart = cartContextStorage.cartContext.cartPriceRequestBody.cart
            // Kept in a variable so the catch can remove exactly this voucher from the cart again.
            val added = Voucher(trimmed)
            cart.addVoucher(added)
            try {
                // The request runs on the io dispatcher, with anonymous mode when the session is
                // not registered and authenticated. An ErrorResult becomes an exception: its own
                // throwable, or else an IllegalStateException naming the status code.
                val response = withContext(coDispatchers.io) {
                    when (val result = cartPriceRequestHandler.request(
                        cartContextStorage.cartContext.cartPriceRequestBody.toDto(),
                        isAnon = !mobileShopSession.isRegisteredAndAuthenticated
                    )) {
                        is ApiResult.DataResult -> CartPriceResponse.fromDto(result.value)
                        is ApiResult.ErrorResult -> throw result.throwable ?: IllegalStateException("cart price failed: " + result.statusCode)
                    }
                }
                // The code must come back exactly as trimmed in the priced cart's vouchers.
                // Otherwise the first server error's message, possibly null, becomes the refusal
                // reason.
                val redeemed = response.cart?.vouchers?.firstOrNull { it.code == trimmed }
                    ?: throw VoucherRefusedException(response.errors.orEmpty().firstOrNull()?.errorMessage)
                // A voucher that needs a login fails for a guest, even though the server priced
                // it. This goes through the same catch, which takes it out of the cart.
                if (redeemed.requiresLogin && !mobileShopSession.isRegisteredAndAuthenticated) {
                    throw IllegalStateException("Voucher requires login")
                }
                // The context is only replaced once the voucher was found and the login check
                // passed.
                cartContextStorage.cartContext = cartContextStorage.cartContext.copy(cartPriceResponse = response)
                val products = withContext(coDispatchers.io) {
                    // A voucher without products asks for an empty identifier list.
                    productRepository.getProductListByIdentifierList(redeemed.products.orEmpty().map { it.productIdentifier })
                }
                _voucher.value = UiResult(RedeemedVoucher(redeemed, products))
            } catch (cause: Throwable) {
                // Any failure after the voucher was added, including the product lookup, takes it
                // out of the cart, so later pricing no longer sends it.
                cart.vouchers.remove(added)
                _error.value = UiResult(cause)
            } finally {
                // Runs on success and on failure alike. Clamped so the counter never goes below
                // zero.
                _loading.update { (it - 1).coerceAtLeast(0) }
            }
        }
    }
}
