/*
 * Shows one product's input form, built from the product's layout blocks, and takes the purchase
 * from field entry through price requests and validation to the next step. setProduct picks the
 * product source from the arguments. The view model loads the product, and showProduct inflates
 * the field views once, fills them from any stored cart product and asks for a price. Each field
 * change goes through requestPrice, which builds a CartProduct from the field values
 * (getCartProduct) and asks the view model for a cart price; handleCartPriceResponse writes price,
 * credits and corrections back. Button clicks go through validateProductLocal,
 * validateProductRemote, handleCartValidityInfo and validationOfCardComplete, which routes to
 * login, payment list, summary, customer data or quick checkout. The fragment state
 * (mFieldHandler, mFieldViewsCreated, mLocalChanges, mProductHasNoAccountErrors) and the view
 * model's cart context and guid tie these paths together.
 */
package de.rendavia.mticket.buyticket.product

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import de.rendavia.mticket.BaseCartFragment
import de.rendavia.mticket.BaseFragment
import de.rendavia.mticket.TickeosLibraryBaseProduct
import de.rendavia.mticket.TickeosLibraryProduct
import de.rendavia.mticket.TickeosLibrarySimpleProduct
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.beacon.BeaconScanResult
import de.rendavia.mticket.beacon.BeaconTicketInspection
import de.rendavia.mticket.beacon.BeaconTicketInspectionListener
import de.rendavia.mticket.buyticket.payment.PaymentListFragment
import de.rendavia.mticket.buyticket.payment.PaymentUtil
import de.rendavia.mticket.buyticket.payment.QuickCheckoutPaymentRepository
import de.rendavia.mticket.common.FormatUtils
import de.rendavia.mticket.common.GraphicUtils
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.dialog.CustomInfoDialog
import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.fragment.context.CartContextProvider
import de.rendavia.mticket.fragment.context.QuickBuyCartContext
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment
import de.rendavia.mticket.fragment.login.LoginFinishedListener
import de.rendavia.mticket.fragment.login.LoginFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.helper.HapticFeedbackHandler
import de.rendavia.mticket.internal.TickeosLibraryInternal
import de.rendavia.mticket.model.SummaryResult
import app.core.ForwardingCallback
import de.rendavia.mticket.model.buy.BuyRequestBody
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.payment.Payment
import de.rendavia.mticket.model.price.ValidationError
import de.rendavia.mticket.model.product.BaseLayoutBlock
import de.rendavia.mticket.model.product.BasePersonalTopSeller
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.PresentableProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.ticket.action.TicketActionInternal
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.modelutils.CustomerConsentHelper
import de.rendavia.mticket.request.contingent.ContingentRegistrationRequest
import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.tracking.TrackingProduct
import de.rendavia.mticket.view.FieldIdentifier
import de.rendavia.mticket.view.LayoutBlockManager
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.view.ProductFieldHandler
import de.rendavia.mticket.view.container.CustomerConsentView
import de.rendavia.mticket.view.container.QuickCheckOutContainer
import de.rendavia.mticket.view.viewtypes.ViewType
import de.rendavia.mticket.view.viewtypes.ViewTypeCreditAmount
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiListItemCartProduct
import java.math.BigDecimal
import java.util.Currency

/**
 * Listens for field value changes, beacon ticket inspection, clicks, quick checkout actions,
 * favourite saves, login results and external product results. Every secondary constructor writes
 * its input into the arguments bundle rather than a field, so the framework can recreate the
 * fragment through the no-argument constructor and setProduct still finds the product source.
 */
class ProductFragment() :
    BaseCartFragment(),
    LayoutFieldManager.OnFieldValueChangedListener,
    BeaconTicketInspectionListener,
    View.OnClickListener,
    QuickCheckOutContainer.ActionCallback,
    FavoriteSavedCallback,
    LoginFinishedListener,
    ExternalProductFragment.ResultCallback {
    /**
     * The lateinit views below are bound in onCreateView only when the view is not in edit mode,
     * so nothing may touch them before that.
     */
    private lateinit var mCustomerConsentView: CustomerConsentView
    private lateinit var mBlockContainer: ViewGroup
    private lateinit var mGrpButtons: ViewGroup
    /**
     * Stays false until inflateLayoutBlocks has built the field views, and onCreateView resets it
     * for each new view. requestPrice refuses to run while it is false, onActivityResult defers
     * results, and field changes made before it turns true do not count as local changes.
     */
    private var mFieldViewsCreated = false
    private lateinit var mScrollView: ScrollView
    /**
     * Created together with the field handler in inflateLayoutBlocks; setViewsDisabledTemporary
     * uses it to lock the field views during requests.
     */
    private var mLayoutBlockManager: LayoutBlockManager? = null
    /**
     * Driven by the beacon listener callbacks; while true, validateProductLocal shows an info
     * dialog instead of starting a purchase.
     */
    private var mTicketInspectionInProgress = false
    /**
     * Reset to false by every price response. While false, a product that requires a contingent
     * request gets a contingent registration before validation.
     */
    internal var mContingentRegistrationFinished = false

    private lateinit var mEmptyView: View

    /**
     * Created from the injected factory in onAttach and dropped in onDestroy, so the favourite
     * dialogs only work between those two calls.
     */
    private var mFavoriteManager: FavoriteManager? = null
    /**
     * Null until inflateLayoutBlocks runs. Most methods skip or log when it is null, but the
     * favourite click handlers and isTicketForMe dereference it with !!.
     */
    private var mFieldHandler: ProductFieldHandler? = null

    /**
     * Set only when the arguments carry a TickeosLibrary.PRODUCT. Its price and currency are
     * compared with the first server price in showLowerPriceWarningDialogIfNecessary.
     */
    private var mLibraryProduct: TickeosLibraryBaseProduct? = null

    /**
     * Cleared at the end of the first handleCartPriceResponse, so the price and currency mismatch
     * dialogs can appear at most once per fragment instance.
     */
    private var mIsFirstPriceResponse = true

    /**
     * Holds the coroutine launched by showProduct. It is cancelled before each relaunch so that
     * only one collector of field updates is active.
     */
    private var productLoadedJob: Job? = null


    /**
     * The four injected fields are filled in onAttach by the main component and must not be read
     * before that call.
     */
    @Inject
    lateinit var favoriteManagerFactory: FavoriteManager.Factory

    @Inject
    lateinit var mobileShopSession: MobileShopSession

    @Inject
    lateinit var quickCheckoutPaymentRepository: QuickCheckoutPaymentRepository

    @Inject
    lateinit var sharedPrefsWrapper: SharedPrefsWrapper

    /**
     * Dismissed in onDestroyView so that the dialog does not outlive the fragment's view.
     */
    internal var validityHintDialog: Dialog? = null

    /**
     * Set only when the backend offers beacon ticket inspection and coarse location permission was
     * granted at onCreate; otherwise no inspection callbacks reach this fragment.
     */
    private var mBeaconTicketInspection: BeaconTicketInspection? = null

    // set once onActivityResult has been received
    private var reCreateOnActivityResult = false

    /**
     * Created lazily on first access by the injected factory provider with this fragment and its
     * arguments, so the arguments must already hold the product source when the view model is
     * first used.
     */
    internal val viewModel: ProductViewModel by viewModels {
        viewModelFactoryProvider.create(this, arguments)
    }

    internal lateinit var mBtnProceed: EosUiButton
    internal lateinit var mQuickCheckoutContainer: QuickCheckOutContainer
    internal lateinit var mBtnUnregistered: EosUiButton

    internal lateinit var mBtnFavoriteAdd: EosUiButton
    internal lateinit var mBtnFavoriteSave: EosUiButton

    /**
     * Set when the user changes a field after the views exist, and kept in the saved state. While
     * true, onCreateView does not replace the cart product with the copy in the global cart, so
     * the user's edits survive recreation.
     */
    private var mLocalChanges = false
    /**
     * While true, onFieldValueChanged ignores every change; showProduct clears it.
     */
    private var mRestoringSavedValues = false
    /**
     * Turned false by a price response with account errors, and back to true by
     * handleCartValidityInfo when there is no quick-buy type and no auth type. While false,
     * validateProductRemote does not store its cart product in the view model.
     */
    private var mProductHasNoAccountErrors = true

    /**
     * Used as the tracking identifier of the proceed button; it stays empty unless set from
     * outside.
     */
    internal var mTrackProceedButtonIdentifier = ""
    internal lateinit var mTvPrice: EosUiListItemCartProduct

    /**
     * The library product is stored as a Parcelable; setProduct also keeps it in mLibraryProduct
     * for the price and currency checks.
     */
    constructor(product: TickeosLibraryProduct?) : this() {
        initArguments().putParcelable("de.rendavia.mticket.TickeosLibrary.PRODUCT", product)
    }

    constructor(simpleProduct: TickeosLibrarySimpleProduct?) : this() {
        initArguments().putParcelable("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT", simpleProduct)
    }

    /**
     * The identifier is stored as its serialized JSON string and parsed back with Gson in
     * setProductByProductIdentifier. A null guid is stored as such, and setProduct then skips the
     * guid.
     */
    constructor(productIdentifier: ProductIdentifier, guid: String?) : this() {
        initArguments().putString(ARG_PRODUCT_IDENTIFIER, productIdentifier.serializedJsonString)
        initArguments().putString(ARG_CART_PRODUCT_GUID, guid)
    }

    /**
     * Only the top seller id is kept; the view model resolves the product from it.
     */
    constructor(topseller: BasePersonalTopSeller) : this() {
        initArguments().putInt(ARG_PERSONAL_TOPSELLER_ID, topseller.personalTopSellerId)
    }

    constructor(ticketAction: TicketActionInternal) : this() {
        initArguments().putParcelable(ARG_TICKET_ACTION, ticketAction)
    }

    /**
     * All quick-buy button types take the same path, because the type is not used.
     */
    override fun onQuickCheckoutAction(quickBuyButtonType: QuickCheckOutContainer.QuickBuyButtonType) {
        handleOnClickQuickBuy()
    }

    /**
     * Wraps this screen's own cart context from the view model rather than the global one, so
     * flows that go through the provider (for example initPayment) work on the quick-buy state.
     */
    override fun getCartContextProvider(): CartContextProvider {
        return QuickBuyCartContext(viewModel.cartContext.value)
    }

    override fun isAuthenticationRequired(): Boolean = false

    /**
     * Permissions are requested at once only while the fragment is resumed; otherwise onResume
     * requests them once a field handler exists.
     */
    override fun notifyFieldPermissionRequired(permission: String) {
        super.notifyFieldPermissionRequired(permission)
        if (isResumed) {
            requestRequiredPermissionsNow()
        }
    }

    /**
     * Resumes the field handler before pending field permissions are requested, then tracks the
     * page view. When both a product and a cart product are loaded, the cart view is tracked after
     * TrackingProduct has loaded its data asynchronously through the callback.
     */
    override fun onResume() {
        super.onResume()
        mFieldHandler?.let {
            it.onResume()
            requestRequiredPermissionsNow()
        }

        Tracking.getTracker().trackPageEvent(
            activity,
            getString(R.string.eos_ms_tickeos_tracking_view_product)
        )

        viewModel.currentProduct.value?.let { product ->
            viewModel.cartProduct?.let { cartProduct ->
                cartProduct.setNameAndCategory(requireContext(), product)
                TrackingProduct.getTrackingProduct(
                    cartProduct,
                    requireContext(),
                    object : TrackingProduct.TrackingProductLoadedCallback {
                        override fun onTrackingProductLoaded(trackingProduct: TrackingProduct) {
                            Tracking.getTracker().trackCartEvent(
                                getString(R.string.eos_ms_tickeos_tracking_view_product_cart),
                                trackingProduct
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The field handler handles the result first and the base class afterwards. Without a handler,
     * only the base class sees the result.
     */
    override fun onFieldActivityResult(
        ident: FieldIdentifier,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val fieldHandler = mFieldHandler
        if (null != fieldHandler) {
            fieldHandler.onFieldActivityResult(ident, requestCode, resultCode, data)
        } else {
            LogCat.e(TAG, "onFieldActivityResult: fieldhandler is not created")
        }
        super.onFieldActivityResult(ident, requestCode, resultCode, data)
    }

    /**
     * The product screen hides the navigation controller and shows only the product headline.
     */
    override fun setupNavigation() {
        super.setupNavigation()
        navigationController.hide()
        navigationController.setHeadline(R.string.eos_ms_headline_product)
    }

    /**
     * Changes that arrive after the fragment is detached, or while saved values are being
     * restored, are dropped. Every other change triggers a new price request, which does nothing
     * until the field views exist.
     */
    override fun onFieldValueChanged(layoutFieldView: LayoutFieldManager) {
        if (null == context) {
            LogCat.e(TAG, "onFieldValueChanged: called in invalid state")
            return
        }
        if (mRestoringSavedValues) {
            return
        }
        if (mFieldViewsCreated) {
            mLocalChanges = true
        }
        requestPrice()
    }

    /**
     * Injection has to happen before favoriteManagerFactory is used on the next line.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainComponentLocator.getMainComponent(context).inject(this)
        mFavoriteManager = favoriteManagerFactory.create(context)
    }

    private fun handleOnClickContinue() {
        Tracking.getTracker().trackButtonEvent(mTrackProceedButtonIdentifier)
        validateProductLocal(ValidationEventType.CONTINUE)
    }

    /**
     * Marks the cart as anonymously confirmed on a copy of the price request body and pushes a new
     * cart context copy through the view model, instead of changing the current context in place.
     * The unregistered button keeps showing its loading state until the similar-purchase dialog or
     * a login path resets it.
     */
    private fun handleOnClickUnregistered() {
        Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_product_button_unregistered))
        viewModel.cartContext.value?.let { cartContext -> // update cartContext.cartPriceRequestBody
            val cartPriceRequestBody = cartContext.cartPriceRequestBody.copy()
            cartPriceRequestBody.cart.isAnonymousConfirmed = true
            viewModel.updateCartContext(
                cartContext.copy(
                    cartPriceRequestBody = cartPriceRequestBody
                )
            )
        }
        mBtnUnregistered.setLoading(true)
        validateProductLocal(ValidationEventType.ANONYMOUS)
    }

    private fun handleOnClickQuickBuy() {
        Tracking.getTracker()
            .trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_product_button_quick_checkout))
        validateProductLocal(ValidationEventType.QUICKCHECKOUT)
    }

    /**
     * The focused view, if any, loses focus before the click is handled. Both favourite buttons
     * build a summary from the current field values; the add button then opens the add-favourite
     * dialog with a ticket action built for favourites.
     */
    override fun onClick(v: View) {
        if (null != activity) {
            requireActivity().currentFocus?.clearFocus()
        }
        when (v.id) {
            R.id.btn_continue -> handleOnClickContinue()
            R.id.btn_buy_unregistered -> handleOnClickUnregistered()
            R.id.tickeos_favorite_save_button -> {
                // The summary result is passed on through ForwardingCallback with this fragment.
                mFieldHandler!!.buildSummaryResult(true, ForwardingCallback(this))
            }

            R.id.tickeos_favorite_add_button -> {
                mFieldHandler!!.buildSummaryResult(true) { summary: SummaryResult ->
                    viewModel.currentProduct.value?.let {
                        mFavoriteManager!!.showAddFavoriteDialog(
                            this,
                            it.ticketName,
                            getFavoriteTicketAction(),
                            it.productIdentifier,
                            summary
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * View events are collected only while the view is at least STARTED, and collection restarts
     * each time the view starts again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectViewEvents(this@ProductFragment)
            }
        }
    }

    /**
     * Saved state is restored before the arguments are applied, so that setProduct runs with the
     * restored cart product and guid. When the arguments carry a cart product guid, setProduct
     * then replaces the restored cart context with a copy of the global one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        savedInstanceState?.let { bundle ->
            BundleCompat.getParcelable(bundle, KEY_QUICKBUY_CONTEXT, CartContext::class.java)?.let { cartContext ->
                viewModel.updateCartContext(cartContext)
            }
            BundleCompat.getParcelable(bundle, KEY_CART_PRODUCT, CartProduct::class.java)?.let { cartProduct ->
                cartProduct.guid?.let { guid ->
                    viewModel.setGuid(guid)
                }
                viewModel.setCartProduct(cartProduct)
            }
            mLocalChanges = bundle.getBoolean(KEY_LOCAL_CHANGES)
        }
        // Without arguments no product can be loaded; the error is only logged.
        args?.let { setProduct(it, savedInstanceState) }
            ?: LogCat.e(
                TAG,
                "ProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object"
            )

        if (context != null) {
            // The beacon listener is registered only when the feature is on and coarse location
            // access is already granted.
            if (BackendManager.getActiveBackend().hasFeatureBeaconTicketInspection()) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    mBeaconTicketInspection = BeaconTicketInspection.getInstance()
                    mBeaconTicketInspection?.addTicketInspectionListener(activity, this)
                }
            }
        }
    }

    /**
     * mFieldViewsCreated is reset because a new view hierarchy has no field views yet, so the next
     * showProduct inflates the layout blocks again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mFieldViewsCreated = false
        val view = inflater.inflate(R.layout.eos_ms_fragment_product, container, false)
        if (!view.isInEditMode) {
            mScrollView = view.findViewById(R.id.tickeos_product_parent_view)
            mBlockContainer = view.findViewById(R.id.tickeos_product_inflation_area)
            mGrpButtons = view.findViewById(R.id.grp_navigation)
            mQuickCheckoutContainer = view.findViewById(R.id.eos_quickcheckout_container)
            mQuickCheckoutContainer.setCallback(this)
            mBtnProceed = view.findViewById(R.id.btn_continue)
            mBtnProceed.setOnClickListener(this)
            mBtnUnregistered = view.findViewById(R.id.btn_buy_unregistered)
            mBtnUnregistered.setOnClickListener(this)
            mEmptyView = view.findViewById(R.id.empty)
            mCustomerConsentView = view.findViewById(R.id.customer_consent_view)
            mBtnFavoriteSave = view.findViewById(R.id.tickeos_favorite_save_button)
            mBtnFavoriteSave.setOnClickListener(this)
            mBtnFavoriteAdd = view.findViewById(R.id.tickeos_favorite_add_button)
            mBtnFavoriteAdd.setOnClickListener(this)
            mTvPrice = view.findViewById(R.id.tickeos_navigation_price)
            mTvPrice.getDeleteProductButton().iconDrawable = null
        }
        // take over the product already in the cart when an existing product is being changed
        val cartProduct = getGlobalCartContext().cartPriceRequestBody.cart.getProduct(viewModel.guid.value)
        // The lookup by guid returns null when the guid is not in the global cart, and in that
        // case the view model's cart product is left as it is.
        if (!mLocalChanges && viewModel.isChangeOnExistingProduct.value && cartProduct != null) {
            viewModel.setCartProduct(cartProduct)
        }
        // The menu provider is tied to the view lifecycle, so it is removed with the view and
        // added again by the next onCreateView.
        setMenuItems()
        return view
    }

    /**
     * Saves the cart product, the quick-buy cart context, the local-change flag and the guid, then
     * lets the field handler add its own values to the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CART_PRODUCT, viewModel.cartProduct)
        outState.putParcelable(KEY_QUICKBUY_CONTEXT, viewModel.cartContext.value)
        outState.putBoolean(KEY_LOCAL_CHANGES, mLocalChanges)
        // Note that the guid is written under the arguments key, not under a KEY_ constant.
        outState.putString(ARG_CART_PRODUCT_GUID, viewModel.guid.value)
        mFieldHandler?.saveInstanceState(outState)
    }

    private fun setMenuItems() {
        requireActivity().addMenuProvider(ProductMenuProvider(), viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    /**
     * Origin and guid are applied first. After that exactly one product source is chosen, in a
     * fixed order in which the first key present wins. For example, a bundle holding both
     * ARG_PRODUCT_IDENTIFIER and ARG_FAVOURITE_ID loads only by identifier.
     */
    private fun setProduct(args: Bundle, savedInstanceState: Bundle?) {
        if (args.containsKey("origin")) {
            args.getString("origin")?.let { origin ->
                viewModel.setOrigin(origin)
            }
        }

        if (args.containsKey(ARG_CART_PRODUCT_GUID)) {
            args.getString(ARG_CART_PRODUCT_GUID)?.let { guid ->
                val cartContext = getGlobalCartContext().copy()
                viewModel.updateCartContext(cartContext)
                viewModel.setGuid(guid)
            }
        }

        if (args.containsKey(ARG_PRODUCT_IDENTIFIER)) {
            setProductByProductIdentifier(args, savedInstanceState)
        } else if (args.containsKey(ARG_FAVOURITE_ID)) {
            // The -1 default only applies when the key holds a value that is not a Long.
            val favoriteId = args.getLong(ARG_FAVOURITE_ID, -1)
            viewModel.setProductByFavoriteId(favoriteId)
        } else if (args.containsKey(ARG_PERSONAL_TOPSELLER_ID)) {
            val topSellerId = args.getInt(ARG_PERSONAL_TOPSELLER_ID, -1)
            viewModel.setProductByTopSellerId(topSellerId)
        } else if (args.containsKey(ARG_TICKET_ACTION)) {
            val ticketAction =
                BundleCompat.getParcelable(
                    args,
                    ARG_TICKET_ACTION,
                    TicketActionInternal::class.java
                )
            if (ticketAction != null) {
                viewModel.setProductByTicketAction(ticketAction)
            }
        } else if (args.containsKey(ARG_CART_PRODUCT)) {
            // Here the cart product is read as a Parcelable, while setProductByProductIdentifier
            // reads the same key as a JSON string.
            val cartProduct =
                BundleCompat.getParcelable(args, ARG_CART_PRODUCT, CartProduct::class.java)
            if (cartProduct != null) {
                viewModel.loadProductByIdentifier(cartProduct.productIdentifier)
            }
        } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.PRODUCT")) {
            mLibraryProduct = BundleCompat.getParcelable(args, "de.rendavia.mticket.TickeosLibrary.PRODUCT", TickeosLibraryProduct::class.java)
            viewModel.setProductByProductData(args)
        } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT")) {
            viewModel.setProductBySimpleProductData(args)
        } else if (args.containsKey("EXTERNAL_BASE_PRODUCT")) {
            viewModel.setProductByExternalProduct(args)
        } else if (args.containsKey("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT")) {
            // The relation product is loaded by a child ExternalProductFragment, which reports
            // back through onExternalProductLoaded or onExternalProductError.
            startExternalProductFragmentForResult(args)
        } else {
            LogCat.e(
                TAG,
                "ProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object"
            )
        }
    }

    /**
     * The cart product from the arguments is applied only on first creation. After recreation,
     * onCreate has already restored the cart product from the saved state, and reading it again
     * would overwrite the user's values.
     */
    private fun setProductByProductIdentifier(args: Bundle, savedInstanceState: Bundle?) {
        val productIdentifierString = args.getString(ARG_PRODUCT_IDENTIFIER)
        val productIdentifier = GsonUtils.getGson().fromJson(productIdentifierString, ProductIdentifier::class.java)

        if (null == savedInstanceState) {
            args.getString(ARG_CART_PRODUCT)?.let { productString ->
                val cartProduct = GsonUtils.getGson().fromJson(productString, CartProduct::class.java)
                viewModel.setCartProduct(cartProduct)
            }
        }

        viewModel.loadProductByIdentifier(productIdentifier)
        args.getString(ARG_CART_PRODUCT_GUID)?.let { guid ->
            viewModel.setGuid(guid)
        }
    }

    /**
     * The button is visible only when all five conditions allow it: anonymous purchase is enabled
     * in the backend, the product is anonymous, the global cart has not accepted a login, the
     * session is not registered and authenticated, and the caller asks for visibility. For
     * example, a logged-in user never sees it.
     */
    private fun changeButtonBuyUnregisteredVisibility(visible: Boolean, productAnonymous: Boolean) {
        val visibility =
            if (!BackendManager.getActiveBackend().hasFeatureAnonymousPurchase() ||
                !productAnonymous ||
                getGlobalCartContext().isLoginAccepted ||
                mobileShopSession.isRegisteredAndAuthenticated ||
                !visible
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
        mBtnUnregistered.visibility = visibility
    }

    /**
     * Offers three ways out when the server reports a similar purchase. Each button first checks
     * that the fragment is still attached, because the dialog can outlive it.
     */
    private fun showSimilarPurchaseConfirmedDialog(type: ValidationEventType) {
        CustomInfoDialog.build(requireContext(), R.string.eos_ms_dialog_similar_purchase_title, R.string.eos_ms_dialog_similar_purchase_confirmation)
            .setNegativeButton(R.string.eos_ms_dialog_similar_purchase_ok) { _, _ ->
                if (null == context) {
                    LogCat.e(TAG, "showSimilarPurchaseConfirmedDialog: result from leaked state")
                    return@setNegativeButton
                }
                // Both the response's cart product and a freshly built one from the fields are
                // marked as confirmed. The fresh one is sent for remote validation, so the next
                // check does not show this dialog again.
                viewModel.cartContext.value?.cartPriceResponse?.cart?.getProduct(viewModel.guid.value)?.let { cartProduct ->
                    cartProduct.setHasSimilarPurchaseConfirmed(true)
                    getCartProduct(false).let { proxyProduct ->
                        proxyProduct.similarPurchase = true
                        proxyProduct.setHasSimilarPurchaseConfirmed(true)
                        validateProductRemote(type, proxyProduct)
                    }
                }
            }
            .setPositiveButton(R.string.eos_ms_dialog_similar_purchase_show_existing) { _, _ ->
                if (null == context) {
                    LogCat.e(TAG, "showSimilarPurchaseConfirmedDialog: result from leaked state")
                    return@setPositiveButton
                }
                // The ticket list activity is configured per backend key. Only when it is missing
                // or cannot be started does the fragment fall back to going back (when it was
                // opened from a TicketListFragment) or to showing the ticket list pager on the
                // valid tab.
                if (!startTicketListActivity(TickeosLibraryInternal.getSetting("de.rendavia.mticket.TickeosLibrary.TICKETLIST." + BackendManager.getActiveBackend().key))) {
                    if (targetFragment is TicketListFragment) {
                        popBackStackOrFinishActivity()
                    } else {
                        getEosFragmentManager().showFragment(TicketListPagerFragment(), Bundle().apply {
                            putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", TicketListTabId.VALID.toInt())
                        },
                                true, "TicketListPagerFragment")
                    }
                }
            }
            .setNeutralButton(R.string.eos_ms_dialog_similar_purchase_change_product) { _, _ ->
                if (null == context) {
                    LogCat.e(TAG, "showSimilarPurchaseConfirmedDialog: result from leaked state")
                    return@setNeutralButton
                }
                // Leaves the user on the product form by resetting every button's loading or swipe
                // state.
                mQuickCheckoutContainer.resetSwipeButton()
                mBtnProceed.setLoading(false)
                mBtnUnregistered.setLoading(false)
            }
            .show()
    }

    /**
     * Server errors take priority: they are shown on the fields and processing stops. Without
     * errors, a purchase without quick-buy type and without auth type clears the local-change and
     * account-error flags. The next step then needs at least one payment method; otherwise only an
     * error dialog is shown.
     */
    internal fun handleCartValidityInfo(type: ValidationEventType, cartContext: CartContext) {
        val quickBuyType = viewModel.quickBuyType.value
        if (getErrorList(cartContext.cartPriceResponse, viewModel.guid.value).isNotEmpty()) {
            setErrors(getErrorList(cartContext.cartPriceResponse, viewModel.guid.value))
            return
        } else if (quickBuyType == QuickBuyType.NONE &&
            mobileShopSession.authType == MobileShopAuthType.NONE
        ) {
            mLocalChanges = false
            mProductHasNoAccountErrors = true
        }

        if (cartContext.hasPaymentMethods()) {
            checkCredits()
            validationOfCardComplete(type, cartContext.cartPriceResponse)
        } else {
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_tickeos_msg_missing_payments).show()
        }
    }

    /**
     * Joins the cart-level errors and the errors of the cart product with this guid. A null
     * response, or a guid not found in the cart, gives an empty list or just the cart-level
     * errors.
     */
    private fun getErrorList(cartResponse: CartPriceResponse?, guid: String?): List<ValidationError> {
        return mutableListOf<ValidationError>().apply {
            cartResponse?.let { cartPriceResponse ->
                if (cartPriceResponse.hasErrors()) {
                    addAll(cartPriceResponse.errors)
                }
                val cartProduct = cartPriceResponse.cart.getProduct(guid)
                if (null != cartProduct && cartProduct.hasErrors()) {
                    addAll(cartProduct.errors)
                }
            }
        }
    }

    private fun setGrpButtonsVisibility(visibility: Int) {
        mGrpButtons.visibility = visibility
    }

    /**
     * A saleable product shows the button group and the proceed button and hides quick checkout,
     * which updateQuickBuyButton may show again later. A missing or unsaleable product hides the
     * whole group. The account-error flag is returned unchanged.
     */
    private fun updateButtons(product: BaseProduct?, hasNoAccountErrors: Boolean): Boolean {
        if (product != null && !product.isUnsaleable) {
            setGrpButtonsVisibility(View.VISIBLE)
            mBtnProceed.visibility = View.VISIBLE
            mQuickCheckoutContainer.visibility = View.GONE
        } else {
            setGrpButtonsVisibility(View.GONE)
        }
        return hasNoAccountErrors
    }

    override fun onLoginFinished() {
        showSummaryFragment()
    }

    override fun onLoginSkippedForAnonymousPurchase() {
        showPaymentListFragment()
    }

    /**
     * The screen's cart context is copied into the global cart context before the base class
     * continues, so the summary sees this product's state.
     */
    override fun showSummaryFragment() {
        viewModel.persistCartContextToGlobalCartContext()
        super.showSummaryFragment()
    }

    private fun showPaymentListFragment() {
        viewModel.persistCartContextToGlobalCartContext()
        // The payment list is opened only after the same persistence step as the summary.
        mActivity.eosFragmentManager.performFragmentTransaction(PaymentListFragment(false), "PaymentListFragment")
    }

    /**
     * Nothing happens without a price response. The customer data screen receives the response's
     * account errors and reports back to this fragment under REQUEST_CART_CUSTOMER_DATA_MISSING.
     */
    private fun showCustomerDataFragment() {
        viewModel.cartContext.value?.cartPriceResponse?.let { cartPriceResponse ->
            val fragment =
                CustomerDataFragment(cartPriceResponse.accountErrors).apply {
                    setTargetFragment(
                        this@ProductFragment,
                        REQUEST_CART_CUSTOMER_DATA_MISSING
                    )
                }
            mActivity.eosFragmentManager.performFragmentTransaction(fragment, "CustomerDataFragment")
        }
    }

    /**
     * The swipe button is reset so that a half-finished quick checkout swipe is not still shown
     * when the user comes back.
     */
    override fun onPause() {
        mFieldHandler?.onPause()
        mQuickCheckoutContainer.resetSwipeButton()
        super.onPause()
    }

    override fun onDestroyView() {
        validityHintDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * The beacon listener is unregistered with the context and the field handler destroyed before
     * the favourite manager is released.
     */
    override fun onDestroy() {
        mBeaconTicketInspection?.removeTicketInspectionListener(context, this)

        mFieldHandler?.onDestroy()
        mFavoriteManager = null
        super.onDestroy()
    }

    /**
     * Results that arrive while the fragment is not resumed, or before the field views exist, go
     * to deferActivityResult. Otherwise the Google Pay result gets its buy data added to the same
     * intent before the field handler and the base class see it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (null == context) {
            LogCat.e(TAG, "onActivityResult: called in invalid state")
            return
        }
        reCreateOnActivityResult = true

        if (!isResumed || !mFieldViewsCreated) {
            deferActivityResult(requestCode, resultCode, data)
        } else {
            // request code of the Google Pay result
            when (requestCode) {
                29 -> requestCodeGooglePay(resultCode, data)
            }

            if (null != mFieldHandler) {
                mFieldHandler?.onActivityResult(requestCode, resultCode, data)
            } else {
                LogCat.e(TAG, "onActivityResult: field handler is not initialized")
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * saveResult must not be null; the !! throws on null before the non-null overload runs.
     */
    override fun onFavoriteSaved(saveResult: Int?) {
        onFavoriteSaved(saveResult!!)
    }

    /**
     * Without a current product no dialog is shown. 0 shows the save-error dialog and 1 the
     * success dialog; any other value rebuilds the summary and offers the name-exists dialog with
     * the same favourite ticket action.
     */
    fun onFavoriteSaved(saveResult: Int) {
        viewModel.currentProduct.value?.let { product ->
            when (saveResult) {
                0 -> mFavoriteManager!!.showFavoriteSaveErrorDialog().show()
                1 -> mFavoriteManager!!.showFavoriteSavedSuccessfulDialog(product.ticketName).show()
                else -> {
                    mFieldHandler!!.buildSummaryResult(true) { summary: SummaryResult ->
                        mFavoriteManager!!.showFavoriteNameExistsDialog(
                            this, product.ticketName, getFavoriteTicketAction(),
                            product.productIdentifier, summary
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Building the cart product for favourites also stores it in the view model, as getCartProduct
     * always does when a field handler exists.
     */
    private fun getFavoriteTicketAction(): TicketActionInternal {
        val ticketAction = TicketActionInternal()
        ticketAction.action = "PRODUCT_TICKEOS_CREATE_FAVORITE"
        ticketAction.cartProduct = getCartProduct(true)
        return ticketAction
    }

    /**
     * Builds a cart product by deserializing the field values with Gson, then fills in guid,
     * product identifier (the current product's when the fields have none), anonymous flag and
     * origin. The result is stored in the view model and returned. Without a field handler, an
     * empty CartProduct is returned and the view model is left unchanged.
     */
    private fun getCartProduct(forFavourites: Boolean): CartProduct {
        mFieldHandler?.let { fieldHandler ->
            val fieldValues = JsonObject()
            fieldHandler.putFieldValues(fieldValues, false, forFavourites)
            val cartProd = GsonUtils.getGson().fromJson(fieldValues, CartProduct::class.java)
            cartProd.setGuid(viewModel.guid.value)
            cartProd.productIdentifier = cartProd.productIdentifier ?: viewModel.currentProduct.value?.productIdentifier
            cartProd.isPurchaseableAnonymous = viewModel.currentProduct.value?.isAnonymous ?: false

            if (viewModel.origin.value != null) {
                cartProd.origin = viewModel.origin.value
            }

            // Subproducts missing from the fields are taken over from the previous cart product in
            // the view model.
            if (cartProd.subProducts == null) {
                cartProd.subProducts = viewModel.cartProduct?.subProducts
            } else {
                // For each new subproduct, the fields of the old subproduct with the same key are
                // added on top. JsonObject.add replaces members of the same name, so the old
                // values win. For example, new fields {a:1} and old fields {a:2,b:3} give
                // {a:2,b:3}.
                val mapped = cartProd.subProducts?.map { originalSubProduct ->
                    val oldSubProduct = viewModel.cartProduct?.subProducts?.get(originalSubProduct.key)
                    oldSubProduct?.fields?.entrySet()?.forEach() { el -> originalSubProduct.value.fields.add(el.key, el.value) }
                    originalSubProduct.key to originalSubProduct.value
                }?.toMap()
                cartProd.subProducts = mapped
            }
            // attach the device identifier when the product uses secure ticket security
            if (BackendManager.getActiveBackend().hasTicketSecurityProvider()) {
                val p = viewModel.currentProduct.value
                if (p != null && p.isTicketSecurityEnabled) {
                    val tsProvider = BackendManager.getActiveBackend().getTicketSecurityProvider(context)
                    // A null provider or any level other than SECURE leaves the device identifier
                    // unset.
                    if (tsProvider?.securityLevel == SecurityLevel.SECURE) {
                        cartProd.setDeviceIdentifier(tsProvider.deviceIdentifier)
                    }
                }
            }

            viewModel.setCartProduct(cartProd)
            return cartProd
        }
        return CartProduct()
    }

    /**
     * Assembles the quick-buy request from the screen's cart context: the cart from the request
     * body, the transaction key and total price from the price response (null when there is none),
     * the payment id and hidden payment fields, and acceptance of the customer consents in the
     * summary layout blocks.
     */
    private fun getQuickbuyRequestBody(): BuyRequestBody {
        val cartContext = viewModel.cartContext.value
        val buyRequestBody = BuyRequestBody()
        buyRequestBody.fillWithCart(cartContext.cartPriceRequestBody.cart)
        buyRequestBody.setTransactionKey(cartContext.cartPriceResponse?.transactionKey)
        buyRequestBody.setTotalPrice(cartContext.cartPriceResponse?.cart?.totalPrice)
        buyRequestBody.setPaymentStringValue("id", cartContext.payment?.id)
        // Hidden payment fields from PaymentUtil are collected into this map and sent with the
        // request.
        val paymentFields = HashMap<String, String>(2)
        PaymentUtil.fillHiddenFields(mActivity, cartContext.payment, paymentFields)
        buyRequestBody.setPaymentFields(paymentFields)
        val summaryBlocks: List<BaseLayoutBlock>? = cartContext.cartPriceResponse?.cart?.summary?.layoutBlocks
        CustomerConsentHelper.acceptCustomerConsent(buyRequestBody, summaryBlocks ?: emptyList(), true)
        return buyRequestBody
    }

    /**
     * Only a successful result is handled. The data intent must not be null then, because the buy
     * data is attached to it under EXTRA_EXTRAS for the handlers that run after this one.
     */
    private fun requestCodeGooglePay(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // create the buy request data
            val buyRequestBody = getQuickbuyRequestBody()
            val extras = Bundle()
            putBuyData(buyRequestBody, extras)

            // put result
            data!!.putExtra(BaseFragment.EXTRA_EXTRAS, extras)
        }
    }

    private fun resetReCreateOnActivityResultFlag() {
        if (reCreateOnActivityResult) {
            reCreateOnActivityResult = false
        }
    }

    /**
     * With no credit info, or an empty list, the global only-credits flag is left as it is.
     */
    private fun checkCredits() {
        viewModel.creditInfoList.value?.let { creditInfoList ->
            if (creditInfoList.isNotEmpty()) {
                val creditSizeEqualsProductsSize = isCreditSizeEqualsProductsSize(creditInfoList)
                getGlobalCartContext().setHasOnlyCredits(creditSizeEqualsProductsSize)
            }
        }
    }

    /**
     * Collects each cart product whose identifier matches any credit, at most once per product by
     * reference identity, and compares the count with the number of cart products. For example,
     * three cart products of which credits match two give 2 != 3, so the result is false. An empty
     * cart with a non-empty credit list gives 0 == 0, so the result is true.
     */
    private fun isCreditSizeEqualsProductsSize(list: List<CreditInfo>): Boolean {
        val products = mutableListOf<CartProduct>()
        val cartProducts: List<CartProduct> = cartPriceRequestBody.cart.products ?: emptyList()
        for (credit in list) {
            for (cartProduct in cartProducts) {
                if (cartProduct.productIdentifier == credit.productIdentifier && products.none { it === cartProduct }) {
                    products.add(cartProduct)
                }
            }
        }
        return products.size == cartProducts.size
    }

    /**
     * A contingent registration is started only when a price response with a cart exists. The
     * listener carries the event type so that validation can go on afterwards. Otherwise the price
     * is requested instead.
     */
    private fun requestContingent(type: ValidationEventType) {
        viewModel.cartContext.value?.cartPriceResponse?.let {
            if (it.cart != null) {
                val cr = ContingentRegistrationRequest(activity, viewModel.cartProduct)
                val ContingentRegistrationListener = ContingentRegistrationListener(this, type)
                val exec = ContingentRegistrationExecutor(ContingentRegistrationListener)
                exec.executeWithName(cr, TAG)
                return
            }
        }
        requestPrice()
    }

    /**
     * Before the product's field views exist, the call is only logged. The cart product built from
     * the fields is given name, category, update time and default params from the product, stored
     * again, and priced. Without a current product, only getCartProduct's own store in the view
     * model takes place.
     */
    private fun requestPrice() {
        if (!mFieldViewsCreated) {
            LogCat.e(TAG, "requestPrice called before product loaded")
            return
        }
        val cartProxy = getCartProduct(false)
        viewModel.currentProduct.value?.let { product ->
            cartProxy.setNameAndCategory(requireContext(), product)
            cartProxy.setUpdatedInCartTime(requireContext())
            cartProxy.updateParamsIfEmpty(product.params)
            viewModel.setCartProduct(cartProxy)
            viewModel.getCartPrice()
        }
    }

    override fun onTicketInspectionInProgress(result: BeaconScanResult) {
        mTicketInspectionInProgress = true
    }

    override fun onTicketInspectionFinished() {
        mTicketInspectionInProgress = false
    }

    /**
     * A null intent means no ticket list activity is configured. The copy gets the backend key and
     * a refresh flag, and false is returned when no activity can handle it, so the caller can fall
     * back.
     */
    private fun startTicketListActivity(baseActivityClass: Intent?): Boolean {
        if (null == baseActivityClass) {
            return false
        }
        val intent = Intent(baseActivityClass)
        intent.putExtra(
            "de.rendavia.mticket.TickeosLibrary.BACKEND",
            BackendManager.getActiveBackend().key
        )
        intent.putExtra("refreshTicketList", true)
        return try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogCat.stackTrace(TAG, e)
            false
        }
    }

    /**
     * Credits are written into the fields first. The contingent flag is reset so that a changed
     * product needs a new registration. The account-error flag is only ever cleared here, never
     * set back. The first-response flag is cleared last, so the mismatch check below still sees
     * the first response.
     */
    internal fun handleCartPriceResponse(response: CartPriceResponse) {
        fillCredits(response)

        mContingentRegistrationFinished = false

        if (response.hasAccountErrors()) {
            mProductHasNoAccountErrors = false
        }

        // A missing cart product for this guid leaves price and fields as they are and is only
        // logged as a warning.
        val cartProduct = response.cart?.getProduct(viewModel.guid.value)
        if (cartProduct != null) {
            // reflect updated price to UI
            val currency: String = cartProduct.currency
            val price: BigDecimal? = cartProduct.price
            updatePrice(price, currency)
            showLowerPriceWarningDialogIfNecessary(cartProduct)
            mFieldHandler?.handleCorrections(cartProduct.getCorrections())
        } else {
            LogCat.w(
                TAG,
                "onCartPriceAvailable: cartProd is null for guid:" + viewModel.guid.value
            )
        }

        mIsFirstPriceResponse = false
    }

    /**
     * Runs only for the first error-free response of a library product. A higher server price with
     * a divergent price hint shows that hint, and then the currency dialog is suppressed through
     * hasCurrency. Otherwise a currency that differs from the library product's currency shows the
     * currency mismatch dialog.
     */
    private fun showLowerPriceWarningDialogIfNecessary(cartProduct: CartProduct) {
        if (this.mIsFirstPriceResponse && !cartProduct.hasErrors() && mLibraryProduct != null) {
            var hasCurrency = false
            if (mLibraryProduct!!.hasPrice() && mLibraryProduct!!.price < cartProduct.price &&
                viewModel.currentProduct.value?.hasDivergentPriceHint() == true
            ) {
                hasCurrency = true
                CustomErrorDialog.build(
                    requireContext(),
                    viewModel.currentProduct.value!!.divergentPriceHint
                ).setTitle(R.string.eos_ms_error_price_dismatch_title)
                    .show()
            }

            // Currency.getInstance throws for a code that is not a known ISO 4217 currency.
            val currencyInstance: Currency = Currency.getInstance(cartProduct.currency)
            if (!hasCurrency && mLibraryProduct!!.hasCurrency() &&
                mLibraryProduct!!.currency != currencyInstance
            ) {
                CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_currency_dismatch)
                    .setTitle(R.string.eos_ms_error_currency_dismatch_title)
                    .show()
            }
        }
    }

    /**
     * The contact map is turned into a JSON object so the field handler can fill fields by their
     * roles; without a handler the data is dropped.
     */
    override fun onContactDataReceived(contactData: HashMap<String, String>) {
        val element = GsonUtils.getGson().toJsonTree(contactData)
        val fieldValues = element.asJsonObject
        mFieldHandler?.let {
            it.fillByRole(fieldValues)
        } ?: run {
            LogCat.w(TAG, "onContactDataReceived mFieldHandler == null")
        }
    }

    /**
     * Field views and navigation stay disabled from onPreRequest until onPostRequest.
     */
    override fun onPreRequest() {
        super.onPreRequest()
        setViewsDisabledTemporary(true)
    }

    override fun onPostRequest() {
        super.onPostRequest()
        setViewsDisabledTemporary(false)
    }

    /**
     * When the priced cart product has a credit amount, every credit amount view receives it;
     * otherwise the fields keep their values.
     */
    private fun fillCredits(cartPriceResponse: CartPriceResponse) {
        val cartProduct: CartProduct? = cartPriceResponse.cart.getProduct(viewModel.guid.value)
        if (cartProduct != null && cartProduct.hasCreditAmount()) {
            val latestCreditAmounts: List<ViewTypeCreditAmount> =
                mFieldHandler?.getViewTypesByClass(ViewTypeCreditAmount::class.java) ?: listOf()
            for (viewTypeCreditAmount in latestCreditAmounts) {
                viewTypeCreditAmount.setValue(cartProduct.creditAmount)
            }
        }
    }

    /**
     * When customer consent is required but cannot be shown inline, the summary screen is opened
     * to collect it instead of buying directly. Otherwise the views are disabled and the request
     * is sent through the view model together with the decision whether payment must be
     * initialized first. onPostRequest runs after every result type has been handled.
     */
    internal fun doQuickbuyRequest() {
        val summaryBlocks: List<BaseLayoutBlock>? =
            viewModel.cartContext.value.cartPriceResponse?.cart?.summary?.layoutBlocks

        if (CustomerConsentHelper.isCustomerConsentRequired(summaryBlocks ?: emptyList(), true) &&
            !BackendManager.getActiveBackend().hasFeatureShowCustomerConsentInline()
        ) {
            showSummaryFragment()
        } else {
            val buyRequestBody = getQuickbuyRequestBody()
            onPreRequest()

            viewModel.wrapBuyRequest(
                getCartContextProvider().cartContext,
                buyRequestBody,
                isPaymentInitRequired(getCartContextProvider().cartContext, buyRequestBody),
                getEosFragmentManager()
            ) { result ->
                when (result) {
                    BuyRequestUseCase.BuyRequestResult.InfoProductRemoved -> {
                        // The removal dialog is shown only while the fragment is attached, and
                        // closing it leaves the screen.
                        context?.let { ctx ->
                            CustomInfoDialog.build(
                                ctx,
                                R.string.eos_ms_dialog_buy_product_was_removed_title,
                                R.string.eos_ms_dialog_buy_product_was_removed
                            ).setOnDismissListener {
                                popBackStackOrFinishActivity()
                            }.show()
                        }
                    }

                    is BuyRequestUseCase.BuyRequestResult.BuySuccessful -> {
                        handleProductBuyInfo(buyRequestBody, result.buyResponse, true)
                    }

                    BuyRequestUseCase.BuyRequestResult.InitPayment -> initPayment(getCartContextProvider())

                    BuyRequestUseCase.BuyRequestResult.PurchaseConfirmation -> {
                        showPurchaseConfirmation(
                            DoQuickbuyPurchaseConfirmation(
                                fragment = this
                            )
                        )
                    }

                    // A ticket security failure needs no action here besides re-enabling the views
                    // below.
                    BuyRequestUseCase.BuyRequestResult.TicketSecurityFailed -> {}
                }
                onPostRequest()
            }
        }
    }

    /**
     * Gives "Name (Hint)" for a payment with a hint text and an empty string otherwise, including
     * for a null payment.
     */
    private fun getPaymentHintText(quickbuyPayment: Payment?): String {
        return if (quickbuyPayment != null && quickbuyPayment.hasHintText()) {
            quickbuyPayment.name + " (" + quickbuyPayment.hintText + ")"
        } else ""
    }

    override fun onExternalProductLoaded(tag: String?, product: BaseProduct) {
        viewModel.setProduct(product)
    }

    override fun onExternalProductError(errorMessage: String?) {
        popBackStackOrFinishActivity()
    }

    /**
     * The child fragment is added without a container, so it has no view of its own and only
     * delivers its result through ResultCallback.
     */
    private fun startExternalProductFragmentForResult(args: Bundle) {
        childFragmentManager.beginTransaction()
            .add(
                ExternalProductFragment.forParentCallback(args),
                "ExternalProductFragment"
            )
            .commit()
    }

    /**
     * Inflates the layout blocks only for the first product of this view and reuses the field
     * handler for later ones. The new coroutine waits for the first cart product value, fills the
     * fields from it, requests a price and then collects field updates while the view is resumed.
     * Because first() can suspend, the lines after the launch may run before those steps.
     */
    internal fun showProduct(dataSummary: BaseProduct) {
        mEmptyView.visibility = View.GONE

        val handler = if (!mFieldViewsCreated) {
            inflateLayoutBlocks(dataSummary)
        } else {
            mFieldHandler!!
        }

        // Cancel the previous collection job if any
        productLoadedJob?.cancel()

        productLoadedJob = viewLifecycleOwner.lifecycleScope.launch {
            val cartProduct = viewModel.cartProductAsFlow.first()
            cartProduct?.let { fillFieldsFromCartProduct(handler, it) }
            requestPrice()
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectProductFieldUpdates(this@ProductFragment, handler)
            }
        }

        mRestoringSavedValues = false
        // The button state is taken from the view model's current product, not from the parameter.
        mProductHasNoAccountErrors = updateButtons(viewModel.currentProduct.value, mProductHasNoAccountErrors)
        // Passing null hides the inline consent view until a price response arrives.
        updateCustomerConsentView(null)
    }

    /**
     * Every way of closing the dialog (OK, never show again, cancel) tells the view model it was
     * closed. The never-show-again button, which turns the validity hint preference off, is left
     * out when the backend feature hides it. The message is tracked as a global error event.
     */
    internal fun showValidityHintDialog(message: String): Dialog {
        val builder = CustomInfoDialog.build(requireContext(), message)
            .setTitle(R.string.eos_ms_validity_hint_title)

        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            viewModel.onValidityHintMessageClosed()
        }

        if (!BackendManager.getActiveBackend().hasFeatureHideValidityHintNeverShowAgainButton()) {
            builder.setNegativeButton(R.string.eos_ms_validity_button) { _, _ ->
                sharedPrefsWrapper.putBooleanPreference(MobileShopPrefKey.SHOW_VALIDITY_HINT, false)
                viewModel.onValidityHintMessageClosed()
            }
        }

        builder.setOnCancelListener {
            viewModel.onValidityHintMessageClosed()
        }

        Tracking.getTracker().trackErrorEvent("global", message)

        return builder.show()
    }

    // adds a bottom margin to the view of the fixed "product" field
    internal fun weirdMarginHackPleaseExplainThis(fieldHandler: ProductFieldHandler) {
        // A product without the fixed "product" field is left alone, and any exception while
        // setting the margin is only logged.
        val productField = fieldHandler.fixedFields["product"] ?: return
        try {
            val promoLayoutFieldView: ViewType = productField.viewType
            // The new params replace the view's params completely: full width, wrapped height and
            // the bottom margin.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    0,
                    0,
                    GraphicUtils.convertPixToDip(16.0f, requireContext())
                )
            }
            promoLayoutFieldView.view.layoutParams = layoutParams
        } catch (e: Exception) {
            LogCat.e(TAG, "fillFields: $e")
        }
    }

    /**
     * Clears earlier field views and creates a new block manager and field handler for the
     * product's layout blocks. The handler is kept in mFieldHandler and marked as created, which
     * unlocks requestPrice and direct activity result handling.
     */
    private fun inflateLayoutBlocks(dataSummary: PresentableProduct): ProductFieldHandler {
        mBlockContainer.removeAllViews()
        mLayoutBlockManager = LayoutBlockManager(this, mBlockContainer, false)
        mLayoutBlockManager!!.addBlocks(dataSummary.layoutBlocks)
        val fieldHandler = ProductFieldHandler(
            activity, mLayoutBlockManager!!.blocks,
            dataSummary, this
        )
        mFieldHandler = fieldHandler
        mFieldViewsCreated = true
        return fieldHandler
    }

    /**
     * The cart product is serialized to a Gson JSON tree so the field handler can fill fields by
     * member name.
     */
    internal fun fillFieldsFromCartProduct(fieldHandler: ProductFieldHandler, cartProduct: CartProduct) {
        fieldHandler.fillFields(
            GsonUtils.getGson().toJsonTree(cartProduct) as JsonObject
        )
    }

    /**
     * The inline consent view is shown only when the backend enables it and a price response
     * exists; null always hides it.
     */
    private fun updateCustomerConsentView(cartPriceResponse: CartPriceResponse?) {
        if (BackendManager.getActiveBackend().hasFeatureShowCustomerConsentInline() &&
            cartPriceResponse != null
        ) {
            mCustomerConsentView.visibility = View.VISIBLE
            mCustomerConsentView.updateQuickCheckoutCustomerConsent(
                mActivity,
                cartPriceResponse,
                viewModel.cartContext.value?.payment,
                getPaymentHintText(viewModel.cartContext.value?.payment),
                isTicketForMe
            )
        } else {
            mCustomerConsentView.visibility = View.GONE
        }
    }

    /**
     * For price 2.50 in EUR, the price text is the eos_ms_price string with the formatted price,
     * and the proceed button's description becomes the continue label, " - " and that price text.
     * A null price puts an empty formatted price into the price text, and the description is only
     * the continue label.
     */
    private fun updatePrice(price: BigDecimal?, currency: String) {
        val formattedPrice = if (price != null) FormatUtils.formatPrice(price, currency) else ""
        val builder = StringBuilder()
        builder.append(getString(R.string.eos_ms_price, formattedPrice))
        mTvPrice.headlineText = getString(R.string.eos_ms_price_headline)
        mTvPrice.priceText = builder.toString()
        // content description of the proceed button: "<continue> - <price>" or just "<continue>"
        if (price == null) {
            builder.setLength(0)
            builder.append(getString(R.string.eos_ms_button_continue))
        } else {
            builder.insert(0, " - ")
            builder.insert(0, getString(R.string.eos_ms_button_continue))
        }
        mBtnProceed.contentDescription = builder
    }

    /**
     * Hides quick checkout and the unregistered button first, so that only the option matching the
     * type becomes visible. For an available quick checkout, the payment in the cart context is
     * replaced only when its id differs from the offered payment's id.
     */
    internal fun updateQuickBuyButton(type: QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType) {
        mQuickCheckoutContainer.visibility = View.GONE
        changeButtonBuyUnregisteredVisibility(false, false)
        when (type) {
            is QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType.NoQuickCheckout -> {
                mQuickCheckoutContainer.visibility = View.GONE
            }

            is QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType.ContinueWithoutRegistration -> {
                changeButtonBuyUnregisteredVisibility(true, type.productIsAnonymous)
            }

            is QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType.QuickCheckoutAvailable -> {
                mQuickCheckoutContainer.visibility = View.VISIBLE
                if (viewModel.cartContext.value.payment?.id != type.payment.id) {
                    viewModel.updateCartContext(
                        viewModel.cartContext.value.copy(
                            payment = type.payment
                        )
                    )
                }
                updateQuickCheckoutViewElements(type)
            }

            else -> {}
        }
    }

    /**
     * Updates the consent view and the quick checkout button from the same response and payment.
     */
    private fun updateQuickCheckoutViewElements(available: QuickCheckoutButtonChangeUseCaseImpl.QuickCheckoutButtonType.QuickCheckoutAvailable) {
        updateCustomerConsentView(available.response)
        mQuickCheckoutContainer.updateQuickCheckoutButton(
            available.response,
            available.payment,
            viewModel.guid.value
        )
    }

    /**
     * True when the personalization switch is missing or empty, its value is "true" in any letter
     * case, or its value is "-1". For example, "false" gives false. Needs a current product and a
     * field handler.
     */
    private val isTicketForMe: Boolean
        get() {
            val fieldIdentifier = FieldIdentifier(
                viewModel.currentProduct.value!!.productIdentifier,
                "fields",
                "personalization_switch"
            )
            val switchField = mFieldHandler!!.findField(fieldIdentifier)
            return switchField == null || switchField.viewType.value == null ||
                (switchField.viewType.value!!.toBoolean()) || switchField.viewType.value == "-1"
        }

    /**
     * Views are enabled again before the errors are shown. Null is treated as an empty list.
     */
    fun setErrors(errors: List<ValidationError>?) {
        setViewsDisabledTemporary(false)
        mFieldHandler?.setErrors(errors ?: emptyList())
    }

    /**
     * The navigation button and the field views are switched together.
     */
    fun setViewsDisabledTemporary(disabled: Boolean) {
        if (null != navigationController) {
            navigationController.setButtonEnabled(!disabled)
        }
        mLayoutBlockManager?.setLayoutFieldViewsDisabledTemporary(disabled)
    }

    /**
     * Needs an attached fragment, a field handler and a saleable current product; in every other
     * case the swipe button is reset at the end. A running ticket inspection blocks the purchase
     * with a dialog. Otherwise the coroutine waits for any pending price and checks in order:
     * local field errors, server errors, a missing price response (validate remotely), and an
     * unconfirmed similar purchase (dialog). Only when none of these applies does remote
     * validation start.
     */
    private fun validateProductLocal(type: ValidationEventType) {
        if (null == context) {
            LogCat.e(TAG, "validateProductLocal: called in invalid state")
            return
        }
        mFieldHandler?.let {
            viewModel.currentProduct.value?.let { product ->
                if (!product.isUnsaleable) {
                    if (mTicketInspectionInProgress) {
                        CustomInfoDialog.build(
                            mActivity,
                            R.string.eos_ms_dialog_ticket_inspection_in_progress_title,
                            R.string.eos_ms_dialog_ticket_inspection_in_progress_buy
                        ).show()
                        mQuickCheckoutContainer.resetSwipeButton()
                        return
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        // wait for current price beforehand
                        viewModel.awaitPendingCartPriceResponse()
                        if (mFieldHandler!!.hasLocalErrors(true)) {
                            HapticFeedbackHandler.performErrorFeedback(view)
                            EosViewUtils.scrollToErrorField(mFieldHandler, mScrollView)
                        } else if (getErrorList(viewModel.cartContext.value?.cartPriceResponse, viewModel.guid.value).isNotEmpty()) {
                            HapticFeedbackHandler.performErrorFeedback(view)
                            setErrors(getErrorList(viewModel.cartContext.value?.cartPriceResponse, viewModel.guid.value))
                            EosViewUtils.scrollToErrorField(mFieldHandler, mScrollView)
                        } else if (viewModel.cartContext.value?.cartPriceResponse == null) {
                            validateProductRemote(type)
                        } else {
                            val cartProduct = viewModel.cartContext.value?.cartPriceResponse?.getCart()?.getProduct(viewModel.guid.value)
                            if (null != cartProduct && cartProduct.getSimilarPurchase() &&
                                !cartProduct.getHasSimilarPurchaseConfirmed() && null != activity
                            ) {
                                showSimilarPurchaseConfirmedDialog(type)
                            } else {
                                validateProductRemote(type)
                            }
                        }
                    }
                    // Returns so that the swipe button is not reset while the coroutine is still
                    // validating.
                    return
                }
            }
        }

        mQuickCheckoutContainer.resetSwipeButton()
    }

    /**
     * By default the cart product is rebuilt from the current fields. It gets the product's name,
     * category, currency, starting price and default params, and adding it to the cart is tracked.
     * It is stored in the view model only while there are no account errors. A product that
     * requires a contingent request goes through registration first, until
     * mContingentRegistrationFinished is set.
     */
    private fun validateProductRemote(type: ValidationEventType, cartProduct: CartProduct = getCartProduct(false)) {
        viewModel.currentProduct.value?.let { product ->
            cartProduct.setNameAndCategory(requireContext(), product)
            cartProduct.setCurrency(product.currency)
            cartProduct.setPrice(product.startingPrice)
            cartProduct.updateParamsIfEmpty(product.params)

            if (context != null) {
                val trackingActionId = getString(R.string.eos_ms_tickeos_tracking_add_product_to_cart)
                TrackingProduct.getTrackingProduct(cartProduct, requireContext(), AddToCartTrackingCallback(trackingActionId))
            }

            if (mProductHasNoAccountErrors) {
                viewModel.setCartProduct(cartProduct)
            }

            cartProduct.setUpdatedInCartTime(requireContext())

            if (viewModel.currentProduct.value!!.isContingentRequestRequired && !mContingentRegistrationFinished) {
                requestContingent(type)
            } else {
                viewModel.requestValidation(type)
            }
        }
    }

    /**
     * Routes a validated cart by event type. CONTINUE first puts the response into the global cart
     * context and then follows the view model's proceed type; QUICKCHECKOUT starts the quick-buy
     * request; ANONYMOUS opens the payment list when the global cart has no payment yet and the
     * summary otherwise.
     */
    private fun validationOfCardComplete(type: ValidationEventType, cartPriceResponse: CartPriceResponse?) {
        when (type) {
            ValidationEventType.CONTINUE -> {
                cartPriceResponse?.let { getGlobalCartContext().cartPriceResponse = it }
                when (viewModel.proceedButtonState.value?.proceedType) {
                    ProceedType.LOGIN -> {
                        mBtnUnregistered.setLoading(false)
                        val backend = BackendManager.getActiveBackend()
                        // TConnect is used only when native login is unavailable; native login
                        // takes priority whenever present.
                        if (!backend.hasFeatureNativeLogin() &&
                            backend.hasFeatureTickeosConnect()
                        ) {
                            onTConnectServerLoaded(viewModel.tConnectServer.value)
                        } else if (backend.hasFeatureNativeLogin()) {
                            val b = Bundle()
                            if (viewModel.cartContext.value?.cartPriceRequestBody?.cart?.isAnonPurchaseable == true) {
                                b.putString("LOGIN_TYPE_BUNDLE_KEY", "PURCHASE")
                            } else {
                                b.putString(
                                    "LOGIN_TYPE_BUNDLE_KEY",
                                    "PURCHASE_FORCE_REGISTERED"
                                )
                            }
                            // The login type is set as a fragment result before LoginFragment is
                            // shown. The Fragment Result API keeps it until a listener for that
                            // key is started, so the new fragment still receives it.
                            eosFragmentManager.fragmentManager.setFragmentResult(
                                "LOGIN_TYPE_REQUEST_KEY",
                                b
                            )
                            val fragment = LoginFragment()
                            fragment.setLoginCallback(this)
                            getEosFragmentManager().performFragmentTransaction(fragment, "LoginFragment")
                        } else {
                            CustomErrorDialog.build(
                                requireContext(),
                                R.string.eos_ms_error_unknown_error_occured
                            ).show()
                            LogCat.e(TAG, "No valid login method present")
                        }
                    }

                    ProceedType.PAYMENT_LIST -> showPaymentListFragment()
                    ProceedType.SUMMARY -> showSummaryFragment()
                    ProceedType.CUSTOMER_DATA -> showCustomerDataFragment()
                    else -> {}
                }
            }
            ValidationEventType.QUICKCHECKOUT -> {
                doQuickbuyRequest()
            }

            ValidationEventType.ANONYMOUS -> {
                viewModel.unregisteredButtonClick()

                if (getGlobalCartContext().payment == null) {
                    showPaymentListFragment()
                } else {
                    showSummaryFragment()
                }
            }

            else -> {}
        }
    }

    /** The cart menu of the product screen: its cart item opens the summary. */
    private inner class ProductMenuProvider : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.eos_ms_product_cart, menu)
        }

        /**
         * Every selected item counts as handled, because true is returned even for items other
         * than the cart.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.action_cart) {
                showSummaryFragment()
            }
            return true
        }
    }

    companion object {
        const val TAG = "ProductFragment"

        /** The favourite save button's summary ([ForwardingCallback]): the favourite is updated and the save confirmed. */
        @JvmStatic
        fun onFavoriteSummaryBuilt(fragment: ProductFragment, summary: SummaryResult?) = with(fragment) {
            // The summary must not be null. The favourite is updated with a cart product built for
            // favourites, and the success dialog is shown only while an activity is attached and a
            // favourite exists.
            viewModel.updateFavorite(summary!!, getCartProduct(true))
            if (null != activity) {
                viewModel.favorite.value?.let {
                    mFavoriteManager!!.showFavoriteSavedSuccessfulDialog(it.favoriteName)
                        .show()
                }
            }
        }

        /**
         * The argument and state keys are prefixed with the class name. ARG_CART_PRODUCT and
         * KEY_CART_PRODUCT are the same string, but one is used in the arguments and the other in
         * the saved state bundle.
         */
        @JvmField
        val ARG_FAVOURITE_ID = ProductFragment::class.java.name + ".FAVOURITE_ID"

        @JvmField
        val ARG_PERSONAL_TOPSELLER_ID = ProductFragment::class.java.name + ".PERSONAL_TOPSELLER_ID"
        const val ARG_PRODUCT_IDENTIFIER = "product_identifier"

        @JvmField
        val ARG_CART_PRODUCT_GUID = ProductFragment::class.java.name + ".GUID"

        @JvmField
        val ARG_CART_PRODUCT = ProductFragment::class.java.name + ".CART_PRODUCT"

        @JvmField
        val ARG_TICKET_ACTION = ProductFragment::class.java.name + ".TICKET_ACTION"

        @JvmField
        val KEY_CART_PRODUCT = ProductFragment::class.java.name + ".CART_PRODUCT"
        private val KEY_QUICKBUY_CONTEXT = ProductFragment::class.java.name + ".QUICKBUY_CONTEXT"

        @JvmField
        val KEY_LOCAL_CHANGES = ProductFragment::class.java.name + ".LOCAL_CHANGES"

        const val REQUEST_CART_CUSTOMER_DATA_MISSING = 0x1e
        const val REQUEST_LOGIN = 0x1f
        const val PRODUCT_CACHE_TIME = 600000
    }
}
