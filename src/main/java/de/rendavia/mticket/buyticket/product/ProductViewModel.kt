/*
 * Holds the state of one product screen: the product being configured, its cart context, its price
 * and the state of the proceed and quick-checkout buttons. Each setProductBy… entry point resolves
 * a product from a bundle, favorite, top seller, ticket action or identifier, then sets the
 * current product and adds the cart product, stamped with this screen's guid, to the local cart
 * context. Most exposed flows are derived from the private MutableStateFlows through combine,
 * mapLatest and stateIn, so changes to cart context, guid or product spread to the UI without
 * explicit calls. getCartPrice and requestValidation send the local cart to the price service and
 * write the answer back into the cart context. persistCartContextToGlobalCartContext copies or
 * merges the result into the shared storage once the user proceeds.
 */
package de.rendavia.mticket.buyticket.product

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.rendavia.mobileservice.cartPrice.dto.CartPriceRequestDto
import de.rendavia.mobileservice.cartPrice.dto.CartPriceResponseDto
import de.rendavia.mticket.EosFragmentManager
import de.rendavia.mticket.TickeosLibraryProduct
import de.rendavia.mticket.TickeosLibraryProductMatcher
import de.rendavia.mticket.TickeosLibraryProductPresetMatcher
import de.rendavia.mticket.TickeosLibrarySimpleProduct
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.credit.CreditRepository
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepository
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.fragment.login.connect.TConnectRepository
import de.rendavia.mticket.model.SummaryResult
import de.rendavia.mticket.model.buy.BuyRequestBody
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.product.BaseFavorite
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.tconnect.TConnectServer
import de.rendavia.mticket.model.ticket.action.TicketActionInternal
import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.utils.CoDispatchers
import de.rendavia.mticket.viewmodels.SavedStateViewModelFactory

import app.core.ApiResult
import app.core.CartPriceRequestHandler
import app.core.ServiceErrorException
import app.core.UiResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Screen-scoped state holder whose cart context holds only this screen's cart, separate from the
 * global one in cartContextStorage; every async operation runs in viewModelScope, raises the
 * loading counter while it runs, and reports failures through the error flow instead of throwing.
 */
class ProductViewModel(
    creditRepository: CreditRepository,
    private val productRepository: ProductRepository,
    private val topSellerRepository: TopSellerRepository,
    private val favoriteRepository: FavoriteRepository,
    tConnectRepository: TConnectRepository,
    private val tickeosLibraryProductMatcher: TickeosLibraryProductMatcher,
    private val tickeosLibraryProductPresetMatcher: TickeosLibraryProductPresetMatcher,
    private val cartContextStorage: CartContextStorage,
    private val cartPriceRequestHandler: CartPriceRequestHandler,
    private val mobileShopSession: MobileShopSession,
    internal val sharedPrefsWrapper: SharedPrefsWrapper,
    buttonChangeUseCaseImpl: ProceedButtonChangeUseCaseImpl,
    quickCheckoutButtonChangeUseCaseImpl: QuickCheckoutButtonChangeUseCaseImpl,
    private val buyRequestUseCase: BuyRequestUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val coDispatchers: CoDispatchers,
) : ViewModel() {

    /**
     * Creation contract used with a SavedStateHandle, which backs the validity-hint flag kept
     * across recreation.
     */
    interface Factory : SavedStateViewModelFactory<ProductViewModel>

    // region Private
    private val _guid = MutableStateFlow(UUID.randomUUID().toString())

    /**
     * Latest error event; starts as UiResult.Empty and is overwritten by each failing operation,
     * so only the most recent error is held.
     */
    private val _error: MutableStateFlow<UiResult<ProductErrorEvent>> =
        MutableStateFlow(UiResult.Empty)

    /**
     * Count of running operations, not a flag: two overlapping loads give 2, and the value only
     * returns to 0 once both have finished, so the UI should treat any value above 0 as busy.
     */
    private val _loading: MutableStateFlow<Int> = MutableStateFlow(0)

    private val _cartContext = MutableStateFlow(CartContext())

    /**
     * One-shot notification carrying the cart product most recently set by a setProductBy… path,
     * separate from the cart context itself.
     */
    private val _cartProductUpdate: MutableStateFlow<UiResult<CartProduct>> =
        MutableStateFlow(UiResult.Empty)

    /**
     * The product whose configuration this screen shows; null until one of the setProductBy… or
     * load paths succeeds.
     */
    internal val _currentProduct: MutableStateFlow<BaseProduct?> = MutableStateFlow(null)

    internal val _origin: MutableStateFlow<String?> = MutableStateFlow(null)

    private val _favorite: MutableStateFlow<BaseFavorite?> = MutableStateFlow(null)

    private val _validationEvents: MutableStateFlow<UiResult<ValidationEvent>> =
        MutableStateFlow(UiResult.Empty)
    // endregion

    // region Exposed
    val guid: StateFlow<String> = _guid

    val error: StateFlow<UiResult<ProductErrorEvent>> = _error

    val loading: StateFlow<Int> = _loading

    val cartContext: StateFlow<CartContext> = _cartContext

    val cartProductUpdate: StateFlow<UiResult<CartProduct>> = _cartProductUpdate.asStateFlow()

    /**
     * Recomputed on each cart context change; mapLatest cancels a still-running transform when a
     * newer context arrives, and distinctUntilChanged drops a result equal to the previous one.
     */
    val response: Flow<CartPriceResponse> = cartContext
        .mapLatest(responseTransform())
        .distinctUntilChanged()

    val currentProduct: StateFlow<BaseProduct?> = _currentProduct

    /**
     * Emits on any change of the cart context, the guid or the current product, so the transform
     * always sees all three current values together.
     */
    val cartProductAsFlow: Flow<CartProduct?> = combine(
        cartContext,
        _guid,
        _currentProduct,
        cartProductAsFlowTransform(),
    )

    /**
     * Only active while collected, plus 5 seconds after the last collector leaves so brief
     * configuration changes do not restart it; emits null until the first price has been worked
     * out.
     */
    val price: Flow<Pair<BigDecimal, String>?> = response.combine(
        _guid,
        priceTransform(),
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(
            stopTimeoutMillis = 5000,
        ),
        initialValue = null,
    )

    /**
     * Registered sessions always get REGISTERED, even for anonymous-capable products; ANONYMOUS
     * needs an unregistered session and a product whose isAnonymous is true; a null product gives
     * NONE.
     */
    val quickBuyType: StateFlow<QuickBuyType> = _currentProduct
        .mapLatest { currentProduct ->
            when {
                mobileShopSession.isCurrentAuthTypeRegistered -> QuickBuyType.REGISTERED

                currentProduct?.isAnonymous == true -> QuickBuyType.ANONYMOUS

                else -> QuickBuyType.NONE
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            initialValue = QuickBuyType.NONE,
        )

    /**
     * Collected eagerly for the whole life of the view model, so the server list is already filled
     * when a screen first reads it.
     */
    val tConnectServer: StateFlow<List<TConnectServer>> = tConnectRepository.getAllAsFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    val origin: StateFlow<String?> = _origin

    val favorite: StateFlow<BaseFavorite?> = _favorite

    /**
     * Reads the global stored cart, not the local one: true when a product with this guid is
     * already there, i.e. the user is editing an existing cart entry. It is evaluated only when
     * the guid changes, not when storage changes.
     */
    val isChangeOnExistingProduct: StateFlow<Boolean> = _guid
        .mapLatest { guid ->
            cartContextStorage.getCartContext()
                .cartPriceRequestBody
                .cart
                .getProduct(guid) != null
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            initialValue = false,
        )

    /**
     * Backed by SavedStateHandle, so once the user closes the hint it stays closed after the
     * screen is recreated.
     */
    private val didCloseValidityHint: StateFlow<Boolean> = savedStateHandle.getStateFlow(
        key = KEY_DID_CLOSE_VALIDITY_HINT,
        initialValue = false,
    )

    /**
     * replayExpirationMillis = 0 drops the cached message as soon as sharing stops, so a returning
     * collector starts from null rather than a stale hint.
     */
    val currentValidityHintMessage: StateFlow<String?> = didCloseValidityHint
        .flatMapLatest(validityHintTransform(viewModel = this)).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
                replayExpirationMillis = 0,
            ),
            initialValue = null,
        )

    val creditInfoList: StateFlow<List<CreditInfo>> = creditRepository
        .getCreditInfos()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            initialValue = emptyList(),
        )

    val validationEvents: StateFlow<UiResult<ValidationEvent>> = _validationEvents

    /**
     * Decides whether the proceed step must route through login. Any signed-in auth type skips
     * login; a cart that is not anonymously purchasable always needs it; otherwise login can be
     * skipped only if both conditions below hold.
     */
    private val isLoginStepNeeded: StateFlow<Boolean> = cartContext
        .combine(mobileShopSession.authTypeAsFlow) { context, authType ->
            when {
                authType != MobileShopAuthType.NONE -> false

                !context.cartPriceRequestBody.cart.isAnonPurchaseable() -> true

                else -> {
                    // The product view model holds the cart context that contains only the Cart
                    // of the scope it belongs to. Instead of returning just
                    //
                    //     "!context.isLoginAccepted"
                    //
                    // we have to check against the cart context that contains all the products
                    val isLoginAccepted = cartContextStorage.getCartContext().isLoginAccepted
                    // True only when the stored anonymous type is exactly "active_remember"; any
                    // other value, including none, keeps the login step.
                    val allowedButHintDisabled = "active_remember" == ServiceUtils.getAnonymousType(sharedPrefsWrapper)

                    // Show the user the login page if there isn't anything
                    // that grants rights to buy without being logged in.
                    !(isLoginAccepted && allowedButHintDisabled)
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    /**
     * Button state is derived from the local cart, whether an existing entry is edited, the login
     * need, the guid and the credits; the default applies until the use case emits.
     */
    val proceedButtonState: StateFlow<ProductProceedButtonState> = buttonChangeUseCaseImpl
        .getProceedButtonInformation(
            cartContextFlow = cartContext,
            isChangeOnFavoriteFlow = isChangeOnExistingProduct,
            isLoginStepNeededFlow = isLoginStepNeeded,
            guidFlow = guid,
            creditInfoListFlow = creditInfoList,
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000,
            ),
            initialValue = ProceedButtonChangeUseCaseImpl.NEXT_STEP_DEFAULT,
        )

    val quickCheckoutButtonState: StateFlow<QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType> =
        quickCheckoutButtonChangeUseCaseImpl
            .getQuickCheckoutButtonType(
                currentProduct = currentProduct
                    .map { product ->
                        if (product != null) {
                            // Wraps the product in a single-entry map keyed by its identifier, the
                            // form the use case takes; no product gives an empty map.
                            return@map mapOf(product.getProductIdentifier() to product)
                        }
                        return@map emptyMap()
                    },
                guid = guid,
                response = response,
            )
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(
                    stopTimeoutMillis = 5000,
                ),
                initialValue = QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType.NoQuickCheckout,
            )

    /**
     * True whenever a product is loaded; distinctUntilChanged keeps repeated product changes from
     * re-emitting the same true.
     */
    val isCurrentProductStorableAsFavorite: Flow<Boolean> =
        _currentProduct
            .mapLatest { baseProduct ->
                baseProduct != null
            }
            .distinctUntilChanged()

    /**
     * Combines storability with the loaded favorite, re-emitting only when the derived flag flips.
     */
    val isCurrentFavoriteEditable: Flow<Boolean> = isCurrentProductStorableAsFavorite
        .combine(
            favorite,
            transform = favoriteEditableTransform(),
        )
        .distinctUntilChanged()
    // endregion

    // region Private suspendable functions
    private fun incrementLoading() {
        // update applies the increment atomically, so launches finishing on different threads
        // cannot lose a count.
        _loading.update { it + 1 }
    }

    private fun decrementLoading() {
        _loading.update { it - 1 }
    }

    /**
     * Emits the product to the UI first, then adds it to the local cart context, so observers of
     * both see the same product.
     */
    private fun publishCartProduct(cartProduct: CartProduct) {
        _cartProductUpdate.value = UiResult(cartProduct)
        setCartProduct(cartProduct = cartProduct)
    }

    /**
     * Suspends until the repository answers; a null result clears the current product instead of
     * keeping the old one.
     */
    private suspend fun suspendLoadProductByIdentifier(identifier: ProductIdentifier) {
        _currentProduct.value = productRepository.getProductByIdentifier(identifier)
    }

    /**
     * Fire-and-forget wrapper: failures become a ThrowableEvent and the loading counter is always
     * lowered in finally.
     */
    fun loadProductByIdentifier(identifier: ProductIdentifier) {
        viewModelScope.launch {
            incrementLoading()
            try {
                suspendLoadProductByIdentifier(identifier)
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }
    // endregion

    // region Public suspendable functions
    fun wrapBuyRequest(
        cartContext: CartContext,
        body: BuyRequestBody,
        initPayment: Boolean,
        fragmentManager: EosFragmentManager,
        callback: (result: BuyRequestUseCase.BuyRequestResult) -> Unit,
    ) {
        // The callback runs only on success; on failure the error flow is set instead, so callers
        // must watch both.
        viewModelScope.launch {
            incrementLoading()
            try {
                val result: BuyRequestUseCase.BuyRequestResult = buyRequestUseCase.buy(
                    cartContext,
                    body,
                    initPayment,
                    fragmentManager,
                )
                callback(result)
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Lets callers wait for the latest cart price request before reading the context; returns at
     * once if no request was started, and also waits out a job that is being cancelled.
     */
    suspend fun awaitPendingCartPriceResponse() {
        cartPriceJob?.join()
    }
    // endregion

    // region Private lambda 'variables'
    private var cartPriceJob: Job? = null
    // endregion

    // region App decisions
    fun onValidityHintMessageClosed() {
        // Writing the key makes didCloseValidityHint emit true, which reaches
        // currentValidityHintMessage through flatMapLatest.
        savedStateHandle[KEY_DID_CLOSE_VALIDITY_HINT] = true
    }

    fun updateFavorite(
        summaryResult: SummaryResult,
        cartProduct: CartProduct,
    ) {
        // Does nothing when no favorite was loaded, so it only applies after
        // setProductByFavoriteId found one.
        viewModelScope.launch {
            favorite.value?.let { favorite ->
                favoriteRepository.updateFavorite(
                    favorite = favorite,
                    summaryResult = summaryResult,
                    cartProduct = cartProduct,
                )
            }
        }
    }

    /**
     * Replacing the context triggers every derived flow, including response and the button states.
     */
    fun updateCartContext(cartContext: CartContext) {
        _cartContext.value = cartContext
    }

    /**
     * Records that the anonymous purchase was chosen at least once; the value is only ever set to
     * true here.
     */
    fun unregisteredButtonClick() {
        sharedPrefsWrapper.putBooleanPreference(
            MobileShopPrefKey.HAS_USER_CLICKED_ANONYMOUS_PURCHASE_AT_LEAST_ONCE,
            true,
        )
    }

    fun setGuid(gUid: String) {
        _guid.value = gUid
    }

    fun setOrigin(origin: String) {
        _origin.value = origin
    }

    fun setProduct(product: BaseProduct?) {
        _currentProduct.value = product
    }

    /**
     * Only the newest request may finish: the previous job is cancelled before the new one starts,
     * and its cancellation lands in the CancellationException branch below.
     */
    fun getCartPrice() {
        cartPriceJob?.cancel()
        cartPriceJob = viewModelScope.launch {
            incrementLoading()
            try {
                val cartPriceRequestDto: CartPriceRequestDto = _cartContext
                    .value
                    .cartPriceRequestBody
                    .toDto()
                // Sends the request as anonymous unless the session is both registered and
                // authenticated.
                val isAnon: Boolean = !mobileShopSession.isRegisteredAndAuthenticated
                val response =
                    cartPriceRequestHandler.request(
                        request = cartPriceRequestDto,
                        isAnon = isAnon,
                    )

                // Expects a DataResult holding a CartPriceResponseDto; any other result fails the
                // cast and ends up in the generic Throwable branch, which only logs.
                val cartPriceResponse = CartPriceResponse.fromDto(
                    (response as ApiResult.DataResult<*>).data as CartPriceResponseDto,
                )
                // Stores the response and copies its transaction key into the request body, so the
                // next price request of this cart carries that key.
                _cartContext.update {
                    it.copy(
                        cartPriceRequestBody = _cartContext.value.cartPriceRequestBody.copy(
                            transactionKey = cartPriceResponse.transactionKey,
                        ),
                        cartPriceResponse = cartPriceResponse,
                    )
                }
            } catch (e: CancellationException) {
                // The cart price request was canceled due to a later cart price request that tries to override this one.
                LogCat.d("ProductViewModel", "cartPrice was canceled due to a later request")
            } catch (e: ServiceErrorException) {
                // Only service errors are shown to the user; other failures are logged and leave
                // the context unchanged.
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(e))
            } catch (throwable: Throwable) {
                LogCat.stackTrace(
                    "ProductViewModel",
                    "Not a valid cartPrice Request",
                    throwable,
                )
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Sets the product for this viewmodel.
     */
    fun setCartProduct(cartProduct: CartProduct) {
        // Emits a new context copy whose cart has the product added, which re-runs the flows
        // derived from cartContext.
        _cartContext.update {
            it.copy().apply {
                cartPriceRequestBody.cart.addProduct(cartProduct)
            }
        }
    }

    /**
     * Sets the product for this viewmodel.
     * The product is always retrieved based on the [BaseProduct] identifier
     */
    fun setProductByProductData(bundle: Bundle) {
        // Result is reported only through state: the matched product and cart product on success,
        // ProductNotFoundEvent when the bundle has no product, the match fails, or no cart product
        // can be built.
        viewModelScope.launch {
            incrementLoading()
            try {
                val tickeosLibraryProduct = BundleCompat.getParcelable(
                    bundle,
                    "de.rendavia.mticket.TickeosLibrary.PRODUCT",
                    TickeosLibraryProduct::class.java,
                )

                var isHandled = false
                if (tickeosLibraryProduct != null) {
                    // On a fresh install the products arrive with the manifest sync the link started.
                    withTimeoutOrNull(PRODUCT_SYNC_TIMEOUT_MS) { productRepository.getAllProductsAsFlow().first { it.isNotEmpty() } }
                    val matchingResult = tickeosLibraryProductMatcher
                        .getBaseProductForMatchingProduct(tickeosLibraryProduct)

                    // A non-existing match is handled at once as not found; an existing match
                    // without a buildable cart product leaves isHandled false and reaches the same
                    // error below.
                    if (matchingResult.isExistingProduct) {
                        val cartProduct = tickeosLibraryProduct.getCartProduct(
                            /* baseProductIdentifier = */ matchingResult.baseProduct?.getProductIdentifier(),
                            /* subProductIds = */ matchingResult.getSubProductHashMap(),
                        )

                        if (cartProduct != null) {
                            // Ignore the given GUID and use the one associated with this view model.
                            cartProduct.guid = guid.value
                            isHandled = true

                            // Sets the base product before publishing the cart product, so derived
                            // flows see the product when the cart product arrives.
                            _currentProduct.value = matchingResult.baseProduct
                            publishCartProduct(cartProduct = cartProduct)
                        }
                    } else {
                        isHandled = true
                        _error.value = UiResult(ProductErrorEvent.ProductNotFoundEvent)
                    }
                }

                if (!isHandled) {
                    _error.value = UiResult(ProductErrorEvent.ProductNotFoundEvent)
                }
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Sets the product for this viewmodel.
     * The product is always retrieved based on the identifier of the [TickeosLibrarySimpleProduct].
     */
    fun setProductBySimpleProductData(bundle: Bundle) {
        // Same flow as setProductByProductData but matched through a product preset by identifier,
        // with no wait for product sync.
        viewModelScope.launch {
            incrementLoading()
            try {
                val tickeosLibrarySimpleProduct =
                    BundleCompat.getParcelable(
                        bundle,
                        "de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT",
                        TickeosLibrarySimpleProduct::class.java,
                    )

                var isHandled = false
                if (tickeosLibrarySimpleProduct != null) {
                    val matchedProductPreset =
                        tickeosLibraryProductPresetMatcher.getProductPresetByIdentifier(
                            tickeosLibrarySimpleProduct
                                .getIdentifier(),
                        )
                    // An invalid preset is reported as not found at once; a valid preset whose
                    // cart product cannot be built falls through to the not-found check below.
                    if (matchedProductPreset.valid) {
                        val cartProduct = tickeosLibrarySimpleProduct.getCartProduct(
                            /* baseProductIdentifier = */ matchedProductPreset
                                .baseProduct?.getProductIdentifier(),
                            /* subProductIds = */ matchedProductPreset.productPreset
                                ?.cartProduct?.subProducts,
                        )

                        if (cartProduct != null) {
                            cartProduct.guid = guid.value
                            isHandled = true

                            // Here the cart product is published before the base product is set,
                            // the reverse of the order used in setProductByProductData.
                            publishCartProduct(cartProduct = cartProduct)
                            _currentProduct.value = matchedProductPreset.baseProduct
                        }
                    } else {
                        isHandled = true
                        _error.value = UiResult(ProductErrorEvent.ProductNotFoundEvent)
                    }
                }

                if (!isHandled) {
                    _error.value = UiResult(ProductErrorEvent.ProductNotFoundEvent)
                }
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Takes the product as is from the bundle without matching; no cart product is added, so the
     * cart stays as it was.
     */
    fun setProductByExternalProduct(bundle: Bundle) {
        viewModelScope.launch {
            incrementLoading()
            try {
                val currentProduct = BundleCompat.getParcelable(
                    bundle,
                    "EXTERNAL_BASE_PRODUCT",
                    BaseProduct::class.java,
                )
                if (currentProduct != null) {
                    _currentProduct.value = currentProduct
                } else {
                    _error.value = UiResult(ProductErrorEvent.ProductNotFoundEvent)
                }
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    fun setProductByFavoriteId(favoriteId: Long) {
        viewModelScope.launch {
            incrementLoading()
            try {
                // The favorite is stored even when null, which clears any earlier favorite; a
                // missing favorite then ends quietly with no error event.
                val favorite = favoriteRepository.getById(favoriteId.toInt())
                _favorite.value = favorite
                favorite?.also { favorite ->
                    suspendLoadProductByIdentifier(favorite.productIdentifier)

                    // Overwrites the guid on the favorite's own cart product object before it is
                    // added to the cart.
                    val cartProduct = favorite.cartProduct.apply {
                        // Ignore the given GUID and use the one associated with this view model.
                        guid = _guid.value
                    }
                    publishCartProduct(cartProduct = cartProduct)
                }
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    fun setProductByTopSellerId(id: Int) {
        viewModelScope.launch {
            incrementLoading()
            try {
                // Unknown ids and top sellers without a cart product end quietly: the product may
                // be loaded but nothing is added to the cart and no error is set.
                val topSeller = topSellerRepository.getTopSellerById(id)
                if (topSeller != null) {
                    // The product is loaded before the cart product is published, so both are
                    // present when the cart changes.
                    suspendLoadProductByIdentifier(identifier = topSeller.productIdentifier)

                    topSeller.ticketAction.cartProduct?.also { cartProduct ->
                        cartProduct.guid = _guid.value
                        publishCartProduct(cartProduct = cartProduct)
                    }
                }
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    fun setProductByTicketAction(ticketActionInternal: TicketActionInternal) {
        viewModelScope.launch {
            incrementLoading()
            try {
                // Without a cart product on the action nothing happens and no error is set; the
                // product is loaded from the cart product's own identifier.
                ticketActionInternal.cartProduct?.also { cartProduct ->
                    suspendLoadProductByIdentifier(identifier = cartProduct.productIdentifier)

                    ticketActionInternal.cartProduct?.also {
                        it.guid = _guid.value
                        publishCartProduct(it)
                    }
                }
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Persists this view model's cart context to the global cart context
     */
    fun persistCartContextToGlobalCartContext() {
        // Runs synchronously on the calling thread, so the loading counter goes up and back down
        // within this one call.
        incrementLoading()
        try {
            // With the shopping cart feature, the local products are merged into the global cart;
            // without it, the global context is replaced entirely by this screen's context.
            val hasFeatureShoppingCart = BackendManager.getActiveBackend().hasFeatureShoppingCart()

            if (hasFeatureShoppingCart) {
                val cartPriceRequestBody =
                    cartContextStorage.getCartContext().cartPriceRequestBody.copy().apply {
                        _cartContext.value.cartPriceRequestBody.cart.getProducts().forEach {
                            cart.addProduct(it)
                        }
                    }

                // Everything but the request body, such as the price response, comes from this
                // screen's context, while the body holds the merged cart.
                cartContextStorage.setCartContext(
                    _cartContext.value.copy(
                        cartPriceRequestBody = cartPriceRequestBody,
                    ),
                )
            } else {
                cartContextStorage.setCartContext(cartContext.value.copy())
            }
        } finally {
            decrementLoading()
        }
    }

    /**
     * Prices the current cart and then emits a validation event with the updated context; unlike
     * getCartPrice it is not tracked in cartPriceJob, does not cancel earlier requests, and keeps
     * the old transaction key.
     */
    fun requestValidation(validationEventType: ValidationEventType) {
        viewModelScope.launch {
            incrementLoading()
            try {
                val cartPriceRequestDto: CartPriceRequestDto = _cartContext
                    .value
                    .cartPriceRequestBody
                    .toDto()
                val isAnon: Boolean = !mobileShopSession.isRegisteredAndAuthenticated
                val response =
                    cartPriceRequestHandler.request(
                        request = cartPriceRequestDto,
                        isAnon = isAnon,
                    )

                // A non-data result fails this cast and is reported as a ThrowableEvent, so no
                // validation event is emitted.
                val cartPriceResponse = CartPriceResponse.fromDto(
                    (response as ApiResult.DataResult<*>).data as CartPriceResponseDto,
                )

                _cartContext.update {
                    it.copy(cartPriceResponse = cartPriceResponse)
                }

                val validationEvent = ValidationEvent(
                    type = validationEventType,
                    cartContext = _cartContext.value,
                )
                // The event carries the context as it stands right after the response was stored,
                // so observers validate against the fresh price.
                _validationEvents.value = UiResult(validationEvent)
            } catch (t: Throwable) {
                _error.value = UiResult(ProductErrorEvent.ThrowableEvent(t))
            } finally {
                decrementLoading()
            }
        }
    }

    /**
     * Looks up the product for the current guid in the local cart each time it is read; null when
     * setProductBy… has not added one yet.
     */
    val cartProduct: CartProduct?
        get() = cartContext
            .value
            .cartPriceRequestBody
            .cart
            .getProduct(guid.value)
    // endregion

    companion object {
        // SavedStateHandle key for the validity-hint flag; changing it loses the stored flag of
        // existing saved states.
        private const val KEY_DID_CLOSE_VALIDITY_HINT = "closedValidityHint"

        /** How long a linked product waits for the first products before it counts as not found. */
        private const val PRODUCT_SYNC_TIMEOUT_MS = 30_000L
    }
}
