/*
 * Runs the sign-in screen for plain login and for the purchase flows (PURCHASE,
 * PURCHASE_FORCE_REGISTERED, PURCHASE_CONFIRMATION, PASSWORD_CONFIRMATION). The LoginType comes
 * from a fragment result or from LoginViewModel's state stream, and decides which buttons, labels
 * and tracking strings are shown. Credentials go from the input fields through onLogin to
 * LoginViewModel.executeLoginRequest. The answer comes back as a LoginState, which
 * onLoginResponseReceived hands to MobileShopSession. The outcome is reported through
 * LoginFinishedListener, and for most types also as a fragment result under
 * "LOGIN_RESULT_REQUEST_KEY" before the screen is popped. onPreLogin/onLogin and onPostLogin
 * bracket every request, disabling the form and then enabling it again. mViewEnabled and
 * mAllowNameChange together decide whether the username field can be edited.
 */
package de.rendavia.mticket.fragment.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordRequestDto
import de.rendavia.mobileservice.customer.passwordreset.dto.ForgotPasswordResponseDto
import de.rendavia.mobileservice.login.dto.AuthorizationCredentialsDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mobileservice.login.dto.LoginResponseDto
import de.rendavia.mticket.BaseCartFragment
import de.rendavia.mticket.FeatureChecker
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.biometric.BiometricConfirmationAccessor
import de.rendavia.mticket.buyticket.login.LoginViewModel
import de.rendavia.mticket.common.FormatUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.ServiceUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.dialog.CustomInfoDialog
import de.rendavia.mticket.fragment.context.CartContextStorage
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment
import de.rendavia.mticket.fragment.web.interaction.BrowserInteractionFragment
import de.rendavia.mticket.fragment.web.interaction.RegistrationDoneUrlParser
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment
import de.rendavia.mticket.googlepay.GooglePayAccessor
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.helper.HapticFeedbackHandler
import de.rendavia.mticket.helper.JWTHelper
import de.rendavia.mticket.helper.WindowFlagManagerUtil
import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.model.login.Authorization
import de.rendavia.mticket.model.payment.Fee
import de.rendavia.mticket.model.payment.Payment
import de.rendavia.mticket.model.tconnect.TConnectServer
import de.rendavia.mticket.peer.storage.StorageRepositoryWrapper
import de.rendavia.mticket.request.password.ForgotPasswordResponseCallback
import de.rendavia.mticket.session.LoginCallback
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import de.rendavia.mticket.tracking.Tracking
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiCheckbox
import eos.uptrade.ui_components.EosUiInputPassword
import eos.uptrade.ui_components.EosUiTextInput
import app.core.ApiResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

/**
 * One fragment acts as the click, editor-action, server-list, biometric and forgot-password
 * callback. Many listeners are therefore just `this`, and onClick dispatches by view id.
 */
class LoginFragment : BaseCartFragment(), View.OnClickListener, TextView.OnEditorActionListener,
    TConnectListItemCallback, BiometricConfirmationCallback, ForgotPasswordResponseCallback {

    companion object {
        const val TAG = "LoginFragment"

        /**
         * REQUEST_REGISTRATION marks CustomerDataFragment results, and onActivityResult turns them
         * into an automatic login. REQUEST_TCONNECT is set on the browser fragment, but its
         * results fall through to super.onActivityResult.
         */
        const val REQUEST_REGISTRATION = 30
        const val REQUEST_TCONNECT = 31
        const val REQUEST_FIRST_SUB = 32

        /**
         * Replaces the inflated payment button's layout id, so onClick routes that button to
         * onClickLogin together with the native login ids.
         */
        private const val BUTTON_ID_PAYPAL = 4321
        /**
         * Set as the password field's custom IME action in purchase confirmation. onEditorAction
         * treats it the same as IME_ACTION_DONE.
         */
        private const val IME_ACTION_ID_CUSTOM = 101

        /**
         * Both keys are prefixed with the class name so they stay distinct from other entries in
         * the same saved-state bundle.
         */
        private val KEY_USERNAME: String = LoginFragment::class.java.getName() + ".username"
        private val KEY_PASSWORD: String = LoginFragment::class.java.getName() + ".password"
    }

    /**
     * Built lazily by the factory from this fragment and its arguments. Its loginType value and
     * loginState flow drive the whole UI.
     */
    private val viewModel: LoginViewModel by viewModels { viewModelFactoryProvider.create(this, arguments) }
    private lateinit var mEditTextInputPassword: EosUiInputPassword
    private lateinit var mEditTextInputUsername: EosUiTextInput
    private lateinit var mTConnectAdapter: TConnectServerListAdapter
    /**
     * Assigned in onCreateView from the bottom-sheet layout, not from the main layout.
     * setViewEnabled reaches it with a safe call.
     */
    private var mTConnectRecyclerView: RecyclerView? = null
    /**
     * Created in onCreateView and opened by the second half of the double button. It is dismissed
     * when a server is picked or when a new SetupUI state arrives.
     */
    private var tConnectBottomSheetDialog: BottomSheetDialog? = null
    /**
     * This is the last value passed to setViewEnabled. It lives on the fragment instance, not the
     * view, so onViewCreated applies it again when the view is rebuilt.
     */
    private var mViewEnabled = true
    private lateinit var mCheckboxSkipPurchaseConfirmation: EosUiCheckbox
    private lateinit var mButtonLoginNative: EosUiButton
    private lateinit var mButtonLoginNativeAndTConnect: EosUiButton
    /**
     * Only false has an effect, because it hides the unregistered-purchase button. True leaves the
     * button as the layout shows it.
     */
    private var mBuyAnonEnabled = false
    /**
     * Tracking labels that override the default login and forgot-password event names. Null means
     * the default string resources are used.
     */
    private var mTrackLoginButton: String? = null
    private var mTrackForgotPasswordButton: String? = null

    private lateinit var mButtonForgotPassword: EosUiButton
    private lateinit var mButtonRegister: EosUiButton
    private lateinit var mButtonContainer: FrameLayout
    private lateinit var mOrRegisterDivider: View
    /**
     * Assigned only in setupPurchaseConfirmation for the wallet and the type-"paypal" payments.
     * Every other reader checks isInitialized first.
     */
    private lateinit var mButtonPurchase: View
    /**
     * Combined with mViewEnabled: the username field is enabled only when both are true.
     * Confirmation flows set it to false so the signed-in name cannot be changed.
     */
    private var mAllowNameChange = true
    private lateinit var mButtonBuyUnregistered: EosUiButton
    /**
     * Set from outside through setLoginCallback. While it is null, every notification to it is
     * skipped.
     */
    private var mLoginCallback: LoginFinishedListener? = null

    /**
     * Injected in onAttach before super.onAttach, so they must not be read earlier. onCreateView
     * already depends on mobileShopSession and sharedPrefsWrapper.
     */
    lateinit var mobileShopSession: MobileShopSession
    lateinit var sharedPrefsWrapper: SharedPrefsWrapper
    lateinit var storageRepository: StorageRepositoryWrapper
    lateinit var cartContextStorage: CartContextStorage

    /**
     * Attached to both fields. After each edit it enables the login buttons only if neither field
     * is empty. For example, username "a" with an empty password keeps them disabled.
     */
    private val loginDataTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Ignore
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Ignore
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            setLoginButtonEnabled(isEmailAndPasswordFilled())
        }
    }

    /**
     * Replaces the shared cart context with a copy whose cart is marked as anonymously confirmed,
     * then notifies the listener. For every type except PURCHASE it also publishes
     * LOGIN_UNREGISTERED and leaves the screen. For PURCHASE the fragment stays, and the listener
     * drives the next step.
     */
    private fun doAnonymousPurchase() {
        cartContextStorage.cartContext = cartContextStorage.cartContext.copy().apply {
            cartPriceRequestBody.cart.setAnonymousConfirmed(true)
        }

        mLoginCallback?.run {
            onLoginSkippedForAnonymousPurchase()
            onPreLogin()
        }

        if (viewModel.loginType.value != LoginType.PURCHASE) {
            val bundle = bundleOf("LOGIN_RESULT_BUNDLE_KEY" to "LOGIN_UNREGISTERED")
            eosFragmentManager.fragmentManager.setFragmentResult("LOGIN_RESULT_REQUEST_KEY", bundle)

            popBackStackOrFinishActivity()
        }
    }

    /**
     * The cases are checked in order. A payment with an additional step gets the confirm label. A
     * cart priced at zero gets the validate label or the zero-price label. Any other cart price is
     * formatted into the "buy for" label. With no cart at all, the short buy label is used.
     */
    private fun getBuyButtonText(
        cartResponse: CartPriceResponse?,
        payment: Payment
    ): String = when {
        payment.hasAdditionalStep() -> getString(R.string.eos_ms_login_btn_confirm)

        cartResponse?.cart != null -> {
            val cart = cartResponse.cart
            when {
                // compareTo ignores BigDecimal scale, so 0.00 and 0 both count as zero here, which
                // equals() would not treat as equal.
                cart.totalPrice.compareTo(BigDecimal.ZERO) == 0 -> {
                    if (globalCartContext.hasOnlyCredits()) {
                        getString(R.string.eos_ms_login_btn_buy_validate)
                    } else {
                        getString(R.string.eos_ms_login_btn_buy_price_zero)
                    }
                }

                else -> {
                    val fee: Fee? = payment.fee
                    // A fee's total price wins when one is present. For example, a cart of 3.20
                    // with a fee total of 3.50 shows 3.50 on the button.
                    val price = if (payment.hasFee() && fee != null && fee.hasTotalPrice()) {
                        fee.totalPrice
                    } else {
                        cart.totalPrice
                    }
                    val formattedPrice: String =
                        FormatUtils.formatPrice(price, cart.currency)
                    String.format(
                        getString(R.string.eos_ms_login_btn_buy_for),
                        formattedPrice
                    )
                }
            }
        }

        else -> getString(R.string.eos_ms_login_btn_buy_short)
    }

    /**
     * Hides every activity menu item while this view is at least STARTED. The provider is bound to
     * viewLifecycleOwner, so it goes away with the view. Returning false leaves item selections
     * unconsumed.
     */
    private fun hideMenuItems() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Nothing to add
                }

                override fun onPrepareMenu(menu: Menu) {
                    for (i in 0 until menu.size()) {
                        menu.getItem(i).isVisible = false
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
            },
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
    }

    private fun hideRegisterButtons() {
        mButtonBuyUnregistered.visibility = GONE
        mButtonRegister.visibility = GONE
    }

    private fun hideVirtualKeyboard() {
        val imm =
            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any token from this window works here. HIDE_NOT_ALWAYS leaves the keyboard open if the
        // user explicitly forced it open.
        imm.hideSoftInputFromWindow(mEditTextInputPassword.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * All three conditions must hold: the backend supports anonymous purchase, the configured
     * anonymous type is not "none", and the current cart allows it.
     */
    private fun isAnonPurchasable(): Boolean =
        if (!BackendManager.getActiveBackend().hasFeatureAnonymousPurchase()) {
            false
        } else if ("none" == ServiceUtils.getAnonymousType(mActivity)) {
            false
        } else if (!globalCartContext.cartPriceRequestBody.cart.isAnonPurchaseable) {
            false
        } else {
            true
        }

    /**
     * Null editText counts as empty, because TextUtils.isEmpty returns true for null.
     */
    private fun isEmailAndPasswordFilled() =
        !TextUtils.isEmpty(mEditTextInputPassword.editText?.text) &&
                !TextUtils.isEmpty(mEditTextInputUsername.editText?.text)

    /**
     * Both fields are checked independently rather than short-circuited, so an empty username and
     * an empty password each get the required-field error in one pass. Callers pass trimmed text,
     * so input made only of spaces counts as empty.
     */
    private fun isUsernameAndPasswordValid(
        usernameText: String?,
        passwordText: String?
    ): Boolean {
        val usernameValid: Boolean
        var passwordValid = false

        if (usernameText == null || usernameText.length == 0) {
            usernameValid = false
            mEditTextInputUsername.setError(mActivity.resources.getString(R.string.eos_ms_field_required))
        } else {
            usernameValid = true
        }

        if (passwordText == null || passwordText.length == 0) {
            mEditTextInputPassword.setError(mActivity.resources.getString(R.string.eos_ms_field_required))
        } else {
            passwordValid = true
        }

        return usernameValid && passwordValid
    }

    private fun onClickLogin() {
        if (mTrackLoginButton != null) {
            Tracking.getTracker().trackButtonEvent(mTrackLoginButton)
        } else {
            Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_login_button_login))
        }

        // Trimming drops every leading and trailing character up to and including the space,
        // control characters among them.
        val username = mEditTextInputUsername.text.toString().trim { it <= ' ' }
        val password = mEditTextInputPassword.text.toString().trim { it <= ' ' }
        onLogin(username, password, mCheckboxSkipPurchaseConfirmation.isChecked)
    }

    /**
     * Opens a dialog with the current username filled in and the cursor at its end. The request
     * result arrives in onForgotPasswordResponse.
     */
    private fun onForgotPasswordNative(username: String) {
        val builder: MaterialAlertDialogBuilder
        val view = requireActivity().layoutInflater
            .inflate(R.layout.eos_ms_dialog_forgot_password, null)
        val usernameEditText: EosUiTextInput? =
            view.findViewById(R.id.forgotpassword_username)
        if (usernameEditText != null && username.isNotEmpty()) {
            usernameEditText.text = username
            usernameEditText.editText?.setSelection(username.length)
        }

        builder = MaterialAlertDialogBuilder(requireContext())
        builder.apply {
            setView(view)
            setPositiveButton(R.string.eos_ms_dialog_set, null)
            setNegativeButton(R.string.eos_ms_dialog_cancel, null)
        }

        val dialog = builder.show()
        val dialogPositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The positive button's listener is replaced after show(). This keeps the dialog open on
        // empty input, where the builder's default handling would close it.
        dialogPositiveButton.setOnClickListener { v ->
            if (usernameEditText == null) {
                return@setOnClickListener
            }

            val userName = usernameEditText.text.toString()

            if (userName.isNotEmpty()) {
                dialog.dismiss()
                // Touches are blocked and the login button shows loading until
                // onForgotPasswordResponse reverses both.
                WindowFlagManagerUtil.setWindowFlagsNotTouchable(activity)
                updateButtonLoading(true)
                viewModel.executeForgotPasswordRequest(ForgotPasswordRequestDto(userName), this)
            } else {
                usernameEditText.error = getString(R.string.eos_ms_field_required)
            }
        }

        EosViewUtils.setKeyboardFocusAndCursorToEnd(usernameEditText?.editText)
    }

    /**
     * Opens the backend's reset page in the in-app browser. The second URL is passed as the page
     * that signals completion.
     */
    private fun onForgotPasswordWebview() {
        val url = BackendManager.getActiveBackend().webviewForgotPasswordUrl
        val doneUrl = BackendManager.getActiveBackend().webviewForgotPasswordDoneUrl
        val title = getString(R.string.eos_ms_password_reset_title)

        eosFragmentManager.performFragmentTransaction(
            BrowserInteractionFragment(url, doneUrl, null, title, false),
            "BrowserInteractionFragment"
        )
    }

    /**
     * Nothing happens unless both values pass validation. Otherwise the form is locked, the
     * checkbox choice is saved, the keyboard closed and the request sent. The reply comes back
     * through loginState as OnLoginResponseReceived.
     */
    private fun onLogin(username: String, password: String, checked: Boolean) {
        if (isUsernameAndPasswordValid(username, password)) {
            setViewEnabled(false)
            updateButtonLoading(true)
            saveCheckboxState(checked)
            hideVirtualKeyboard()
            viewModel.executeLoginRequest(
                LoginRequestDto(
                    AuthorizationCredentialsDto(
                        password,
                        username
                    )
                ), checked
            )
        }
    }

    /**
     * A null status is ignored. Status 200 starts the session login with the returned
     * authorization types. Status 401 plays an error vibration and shows the server's message. Any
     * other code unlocks the form and shows the message in an error dialog.
     */
    private fun onLoginResponseReceived(status: LoginViewModel.LoginStatus?) {
        status?.run {
            when (responseResult.code) {
                HttpURLConnection.HTTP_OK ->
                    mobileShopSession.asyncLogin(
                        username,
                        (responseResult.body as LoginResponseDto)
                            .authorizationTypes.map { Authorization.fromDto(it) },
                        rememberLogin,
                        object : LoginCallback {
                            // When the backend supports skipping confirmation, the flag is set to
                            // true first. In PURCHASE_CONFIRMATION, onLoginSuccessful then
                            // overwrites it with the checkbox state.
                            override fun onLoginSuccess() {
                                if (BackendManager.getActiveBackend().hasFeatureSkipPurchaseConfirmation()) {
                                    mobileShopSession.setPurchaseConfirmation(true)
                                }

                                onPostLogin()
                                onLoginSuccessful()
                            }

                            override fun onLoginError(throwable: Throwable) {
                                onPostLogin()

                                // The error dialog is shown only while the fragment is resumed,
                                // because the session callback can arrive after the user has left
                                // the screen.
                                if (isResumed()) {
                                    CustomErrorDialog
                                        .build(
                                            requireContext(),
                                            R.string.eos_ms_tickeos_xixo_login_error
                                        )
                                        .show()
                                }
                            }
                        }
                    )

                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    LogCat.w(TAG, "onUserAuthentificationWrong")
                    HapticFeedbackHandler.performErrorFeedback(view)
                    onPostLogin()
                    onWrongAuth((responseResult.body as LoginResponseDto).message)
                }

                else -> {
                    onPostLogin()

                    if (isResumed()) {
                        CustomErrorDialog
                            .build(
                                requireContext(),
                                (responseResult.body as LoginResponseDto).message
                            )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Also reached from biometric success, where no credentials were sent. The listener is
     * notified in every case. A LOGIN_SUCCESS result is published and the screen is popped for
     * every type except the two purchase types, where the listener takes over.
     */
    private fun onLoginSuccessful() {
        if (viewModel.loginType.value == LoginType.PURCHASE_CONFIRMATION) {
            mobileShopSession.setPurchaseConfirmation(mCheckboxSkipPurchaseConfirmation.isChecked)
        }

        mLoginCallback?.run {
            onLoginFinished()
            onPreLogin()
        }

        if (viewModel.loginType.value != LoginType.PURCHASE &&
            viewModel.loginType.value != LoginType.PURCHASE_FORCE_REGISTERED
        ) {
            val bundle = bundleOf("LOGIN_RESULT_BUNDLE_KEY" to "LOGIN_SUCCESS")
            eosFragmentManager.fragmentManager.setFragmentResult("LOGIN_RESULT_REQUEST_KEY", bundle)

            popBackStackOrFinishActivity()
        }
    }

    /**
     * Removes the last ticket sync time, re-enables the view and syncs the storage.
     */
    private fun onPostLogin() {
        // The session callback may arrive after detach. Without a context, the whole clean-up is
        // skipped and the form is left as it was.
        if (context != null) {
            sharedPrefsWrapper.removePreference(MobileShopPrefKey.LAST_TICKET_SYNC)
            setViewEnabled(true)
            updateButtonLoading(false)
            navigationController.setButtonEnabled(true)
            storageRepository.syncStorage()
        }
    }

    /**
     * Locks the form the same way the start of onLogin does, for flows that skip credential login.
     * onPostLogin undoes it.
     */
    private fun onPreLogin() {
        setViewEnabled(false)
        updateButtonLoading(true)
    }

    /**
     * A null message shows no dialog, so a 401 without a message only produces the vibration and
     * the log entry.
     */
    private fun onWrongAuth(message: String?) {
        if (message != null) {
            CustomErrorDialog.build(requireContext(), message).show()
        }
    }

    /**
     * Both values are written back with the cursor at their end. The text watchers are already
     * attached, so the login button state follows.
     */
    private fun restoreTextViewInstanceState(savedInstanceState: Bundle) {
        val username = savedInstanceState.getString(KEY_USERNAME)
        val password = savedInstanceState.getString(KEY_PASSWORD)
        if (username != null) {
            mEditTextInputUsername.text = username
            mEditTextInputUsername.editText?.setSelection(username.length)
        }
        if (password != null) {
            mEditTextInputPassword.text = password
            mEditTextInputPassword.editText?.setSelection(password.length)
        }
    }

    private fun saveCheckboxState(checked: Boolean) {
        sharedPrefsWrapper.putBooleanPreference(MobileShopPrefKey.CHECKBOX_LOGIN, checked)
    }

    /**
     * The current mViewEnabled is applied again, so locking the name while the form is disabled
     * still leaves the field disabled.
     */
    private fun setAllowNameChange(allowNameChange: Boolean) {
        mAllowNameChange = allowNameChange
        mEditTextInputUsername.isEnabled = mViewEnabled && mAllowNameChange
    }

    private fun setBuyAnonEnabled(enabled: Boolean) {
        mBuyAnonEnabled = enabled
        if (!mBuyAnonEnabled) {
            mButtonBuyUnregistered.visibility = GONE
        }
    }

    private fun setLoginButtonEnabled(enabled: Boolean) {
        mButtonLoginNative.isEnabled = enabled
        mButtonLoginNativeAndTConnect.isEnabled = enabled
    }

    private fun setTrackForgotPasswordButton(trackForgotPasswordButton: String?) {
        mTrackForgotPasswordButton = trackForgotPasswordButton
    }

    private fun setTrackLoginButton(trackLoginButton: String?) {
        mTrackLoginButton = trackLoginButton
    }

    /**
     * A null or unlisted type leaves the layout as it was inflated.
     */
    private fun setUpUi(loginType: LoginType?) {
        when (loginType) {
            LoginType.LOGIN -> setupLogin()
            LoginType.PURCHASE_FORCE_REGISTERED -> setupPurchase(false)
            LoginType.PURCHASE -> setupPurchase(true)
            LoginType.PURCHASE_CONFIRMATION -> setupPurchaseConfirmation()
            LoginType.PASSWORD_CONFIRMATION -> setupPasswordConfirmation()
            else -> {
            }
        }
    }

    /**
     * Records the flag and applies it to every input. The login buttons follow field content
     * instead of the flag, so a filled-in form keeps them enabled while updateButtonLoading shows
     * their progress.
     */
    private fun setViewEnabled(enabled: Boolean) {
        mViewEnabled = enabled
        mEditTextInputUsername.isEnabled = enabled && mAllowNameChange
        mEditTextInputPassword.isEnabled = enabled
        mCheckboxSkipPurchaseConfirmation.isEnabled = enabled
        if (::mButtonPurchase.isInitialized) {
            mButtonPurchase.isEnabled = enabled
        }
        setLoginButtonEnabled(isEmailAndPasswordFilled())
        mButtonBuyUnregistered.isEnabled = enabled
        mButtonForgotPassword.isEnabled = enabled
        mTConnectRecyclerView?.setEnabled(enabled)
    }

    /**
     * Anonymous purchase is turned off and the navigation bar is hidden, leaving only the form.
     */
    private fun setupLogin() {
        setBuyAnonEnabled(false)
        mButtonLoginNative.isClickable = true
        navigationController.setHeadline(getString(R.string.eos_ms_headline_login))
        navigationController.hide()
    }

    /**
     * Reuses the login form to confirm the password of the current user. The name is locked,
     * registration is hidden and the main button reads "confirm".
     */
    private fun setupPasswordConfirmation() {
        setTrackLoginButton(getString(R.string.eos_ms_tickeos_tracking_password_confirmation_button_confirm_password))
        setTrackForgotPasswordButton(getString(R.string.eos_ms_tickeos_tracking_password_confirmation_button_forgot_password))
        setBuyAnonEnabled(false)
        setAllowNameChange(false)
        hideRegisterButtons()
        mCheckboxSkipPurchaseConfirmation.visibility = GONE
        mOrRegisterDivider.visibility = GONE
        mButtonLoginNative.text = getString(R.string.eos_ms_login_btn_confirm)
        navigationController.setHeadline(R.string.eos_ms_tickeos_title_fingerprint_enable)
    }

    private fun setupPurchase(anonAllowed: Boolean) {
        // PURCHASE_FORCE_REGISTERED passes false, so only PURCHASE can offer the unregistered
        // purchase, and only when isAnonPurchasable agrees.
        val buyUnregistered = anonAllowed && isAnonPurchasable()
        setBuyAnonEnabled(buyUnregistered)
        navigationController.setHeadline(R.string.eos_ms_headline_login)
    }

    /**
     * Adapts the form to the selected payment. The wallet id and the "paypal" type each swap the
     * native button for a payment-specific one when the availability check returns status 0. Any
     * other payment relabels the native button with the price. If an availability check fails, the
     * native button keeps its default text.
     */
    private fun setupPurchaseConfirmation() {
        navigationController.setHeadline(
            mActivity.getResources()
                .getString(R.string.eos_ms_headline_confirm)
        )
        setTrackLoginButton(getString(R.string.eos_ms_tickeos_tracking_purchase_confirmation_login_button_buy))
        setTrackForgotPasswordButton(getString(R.string.eos_ms_tickeos_tracking_purchase_confirmation_login_button_forgot_password))
        setBuyAnonEnabled(false)
        setAllowNameChange(false)
        hideRegisterButtons()
        val payment = cartContextProvider.cartContext.payment
        val response = cartContextProvider.cartContext.cartPriceResponse
        payment?.run {
            if (id.equals("logpay_wallet_google_pay", ignoreCase = true)) {
                val isAvailable = GooglePayAccessor.getInstance()
                    .isAvailable(requireContext()).status
                if (isAvailable == 0 &&
                    GooglePayAccessor.getInstance().isReadyToPay
                ) {
                    mButtonContainer.removeAllViews()
                    // Inflated with attachToRoot false, so the button itself is returned and then
                    // added by hand. Its click goes straight to onClickLogin.
                    mButtonPurchase = layoutInflater.inflate(
                        R.layout.eos_ms_buy_with_googlepay_button,
                        mButtonContainer,
                        false
                    )
                    mButtonPurchase.setOnClickListener {
                        onClickLogin()
                    }
                    mButtonContainer.addView(mButtonPurchase)
                    mButtonContainer.visibility = VISIBLE
                    mButtonLoginNative.visibility = GONE
                }
            } else if (type.equals("paypal", ignoreCase = true)) {
                val context = context
                if (context != null) {
                    val isAvailable =
                        FeatureChecker.isAvailable(context, neededFeatures).status
                    if (isAvailable == 0) {
                        mButtonContainer.removeAllViews()
                        if (isStored) {
                            // attachToRoot true returns the container rather than the button, so
                            // findViewById is needed to obtain the button. A stored account gets
                            // the buy layout, and otherwise the proceed layout is used.
                            mButtonPurchase = layoutInflater.inflate(
                                R.layout.eos_ms_tickeos_button_paypal_buy,
                                mButtonContainer,
                                true
                            ).findViewById(R.id.btn_paypal_buy)
                        } else {
                            mButtonPurchase = layoutInflater.inflate(
                                R.layout.eos_ms_tickeos_button_paypal_proceed,
                                mButtonContainer,
                                true
                            ).findViewById(R.id.btn_paypal_proceed)
                        }
                        // The id is replaced so that onClick, set on the next lines, matches
                        // BUTTON_ID_PAYPAL.
                        mButtonPurchase.id = BUTTON_ID_PAYPAL
                        mButtonContainer.visibility = VISIBLE
                        mButtonPurchase.setOnClickListener(this@LoginFragment)
                        mButtonLoginNative.visibility = GONE
                    }
                }
            } else {
                mButtonLoginNative.run {
                    text = getBuyButtonText(response, payment)
                    visibility = VISIBLE
                    isClickable = true
                }
            }
        }

        // The keyboard's action key is relabelled "buy". onEditorAction maps it to the purchase or
        // login button.
        mEditTextInputPassword.editText?.run {
            setImeActionLabel(
                this@LoginFragment.resources.getString(R.string.eos_ms_login_btn_buy_short),
                IME_ACTION_ID_CUSTOM
            )
            setOnEditorActionListener(this@LoginFragment)
        }

        mCheckboxSkipPurchaseConfirmation.visibility = VISIBLE
        // requireView is valid here because setUpUi runs only from the state collector that
        // onViewCreated starts.
        requireView().findViewById<View>(R.id.tickeos_login_divider).visibility = GONE
    }

    /**
     * The prompt appears only when all of these hold: the fingerprint permission is granted, the
     * saved preference is on (default true), the backend supports fingerprints, and the stored
     * token is long-lasting. The accessor must also report that authentication is possible.
     * Success calls onLoginSuccessful without sending credentials.
     */
    private fun showBiometricPrompt() {
        val canUseFingerprint = sharedPrefsWrapper.getBooleanPreference(
            MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION,
            true
        )
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.USE_FINGERPRINT
            ) == PackageManager.PERMISSION_GRANTED
            && canUseFingerprint && BackendManager.getActiveBackend()
                .hasFeatureFingerprint() &&
            JWTHelper.isJWTLongLasting(context)
        ) {
            val biometricConfirmationAccessor =
                BiometricConfirmationAccessor(
                    requireActivity(),
                    this,
                    this
                )
            if (biometricConfirmationAccessor.canAuthenticate()) {
                biometricConfirmationAccessor.showBiometricPrompt()
            }
        }
    }

    private fun showForgotPasswordMessageDialog(message: String) {
        CustomInfoDialog.build(requireContext(), message).show()
    }

    /**
     * Backends with web registration open their page together with a done URL built from both
     * configured URLs. Otherwise the native form is opened with REQUEST_REGISTRATION, so its
     * result logs the new user in through onActivityResult.
     */
    private fun showRegistrationFragment() {
        Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_login_button_sign_up))
        hideVirtualKeyboard()

        if (BackendManager.getActiveBackend().usesWebviewRegistration()) {
            val registerTitle = getString(R.string.eos_ms_headline_register)
            eosFragmentManager.performFragmentTransaction(
                BrowserInteractionFragment(
                    BackendManager.getActiveBackend().getWebviewRegistrationUrl(),
                    RegistrationDoneUrlParser.getDoneURLWithPath(
                        BackendManager.getActiveBackend().getWebviewRegistrationUrl(),
                        BackendManager.getActiveBackend().getWebviewRegistrationDoneUrl()
                    ),
                    "",
                    registerTitle,
                    false,
                    false,
                    getString(R.string.eos_ms_tickeos_tracking_view_browser_register)
                ),
                "BrowserInteractionFragment"
            )
        } else {
            val fragment =
                CustomerDataFragment()
            fragment.setTargetFragment(this, REQUEST_REGISTRATION)
            eosFragmentManager.performFragmentTransaction(fragment, "CustomerDataFragment")
        }
    }

    private fun startTConnectFragment(tConnectServer: TConnectServer) {
        val title = getString(R.string.eos_ms_headline_login)
        val fragment = TConnectBrowserFragment(tConnectServer, title)
        fragment.setTargetFragment(this, REQUEST_TCONNECT)
        startFragment(fragment, null)
    }

    private fun updateButtonLoading(loading: Boolean) {
        mButtonLoginNative.setLoading(loading)
        mButtonLoginNativeAndTConnect.setLoading(loading)
    }

    /* Interface and callback methods */
    override fun isAuthenticationRequired(): Boolean =
        when (viewModel.loginType.value) {
            LoginType.LOGIN, LoginType.PURCHASE, LoginType.PURCHASE_FORCE_REGISTERED -> false
            else -> true
        }

    /**
     * Results arriving while not resumed are deferred, and onResume replays them. A registration
     * result logs in automatically only if both extras are present and contain at least one
     * visible character.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (!isResumed) {
            deferActivityResult(requestCode, resultCode, intent)
        } else if (requestCode == REQUEST_REGISTRATION) {
            if (resultCode == Activity.RESULT_OK) {
                val username = intent?.getStringExtra("customerUsername")
                val password = intent?.getStringExtra("customerPassword")
                if (username != null && TextUtils.isGraphic(username) &&
                    password != null && TextUtils.isGraphic(password)
                ) {
                    viewModel.executeLoginRequest(
                        LoginRequestDto(AuthorizationCredentialsDto(password, username)),
                        true,
                        true
                    )
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach so the injected fields exist before any
        // lifecycle code reads them.
        MainComponentLocator.getMainComponent(context).inject(this)
        super.onAttach(context)
    }

    override fun onBiometricAuthenticationSuccessful() {
        onLoginSuccessful()
    }

    override fun onClick(view: View) {
        LogCat.w(TAG, "onClick")
        val id = view.id
        // Read up front so the forgot-password dialog can be filled in with it.
        val username = mEditTextInputUsername.text.toString().trim { it <= ' ' }
        when (id) {
            R.id.btn_login, BUTTON_ID_PAYPAL, R.id.tickeos_login_login_button,
            R.id.eos_ui_button_two_primary -> onClickLogin()

            R.id.tickeos_login_forgot_password_button -> {
                if (mTrackForgotPasswordButton != null) {
                    Tracking.getTracker().trackButtonEvent(mTrackForgotPasswordButton)
                } else {
                    Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_login_button_forgot_password))
                }

                if (BackendManager.getActiveBackend().usesWebviewForgotPassword()) {
                    onForgotPasswordWebview()
                } else {
                    onForgotPasswordNative(username)
                }
            }

            R.id.tickeos_login_buy_unregistered_button -> {
                // Locks the form before the anonymous purchase starts. For PURCHASE the fragment
                // stays on screen in this locked state.
                onPreLogin()
                doAnonymousPurchase()
            }

            R.id.tickeos_login_register_button -> showRegistrationFragment()
        }
    }

    /**
     * Binds the views and fills in the username from the session, or else from the last attempted
     * login, or else with an empty string. It wires the listeners and builds the server bottom
     * sheet. Features the backend lacks are hidden.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mTConnectAdapter = TConnectServerListAdapter(this)
        val layout = inflater.inflate(R.layout.eos_ms_tickeos_fragment_login, container, false) as ViewGroup
        mEditTextInputUsername = layout.findViewById(R.id.tickeos_login_email_input)
        // Set before the text watcher is attached, so the login button is not updated here.
        // setViewEnabled in onViewCreated does that.
        mEditTextInputUsername.text = (
            mobileShopSession.username ?: sharedPrefsWrapper.getStringPreference(
                MobileShopPrefKey.LAST_LOGIN_ATTEMPT_USERNAME,
                ""
            )
        )
        mEditTextInputUsername.editText?.addTextChangedListener(loginDataTextWatcher)
        mEditTextInputPassword = layout.findViewById(R.id.tickeos_login_password_input)
        mEditTextInputPassword.editText?.addTextChangedListener(loginDataTextWatcher)
        mEditTextInputPassword.editText?.setOnEditorActionListener(this)
        mCheckboxSkipPurchaseConfirmation = layout.findViewById(R.id.tickeos_skip_purchase_confirmation)
        mButtonForgotPassword = layout.findViewById(R.id.tickeos_login_forgot_password_button)

        mButtonLoginNative = layout.findViewById(R.id.tickeos_login_login_button)
        // Starts disabled, and the text watcher or setViewEnabled enables it once both fields have
        // content.
        mButtonLoginNative.setEnabled(false)
        mButtonLoginNative.setVisibility(VISIBLE)
        mButtonLoginNative.setOnClickListener(this)

        mButtonBuyUnregistered = layout.findViewById(R.id.tickeos_login_buy_unregistered_button)
        mButtonBuyUnregistered.setOnClickListener(this)

        mButtonRegister = layout.findViewById(R.id.tickeos_login_register_button)
        mButtonRegister.setOnClickListener(this)
        mOrRegisterDivider = layout.findViewById(R.id.tickeos_login_divider)
        mButtonContainer = layout.findViewById(R.id.button_container)

        mButtonLoginNativeAndTConnect = layout.findViewById(R.id.tickeos_login_login_button_double)
        // The double button stays hidden until a SetupUI state brings a non-empty server list.
        mButtonLoginNativeAndTConnect.setVisibility(GONE)
        mButtonLoginNativeAndTConnect.findViewById<View>(R.id.eos_ui_button_two_primary)?.setOnClickListener(this)

        tConnectBottomSheetDialog = BottomSheetDialog(requireContext())

        mButtonLoginNativeAndTConnect.buttonTwo().setOnClickListener {
            tConnectBottomSheetDialog!!.show()
        }

        if (BackendManager.getActiveBackend().hasFeatureForgotPassword()) {
            mButtonForgotPassword.setOnClickListener(this)
        } else {
            mButtonForgotPassword.visibility = GONE
        }

        if (!BackendManager.getActiveBackend().hasFeatureRegistration()) {
            mButtonRegister.visibility = GONE
            mOrRegisterDivider.visibility = GONE
        }

        val tConnectView =
            layoutInflater.inflate(R.layout.eos_ms_tickeos_fragment_login_tconnect_bottom_sheet, layout, false)
        mTConnectRecyclerView = tConnectView.findViewById(R.id.tconnect_recycler)
        mTConnectRecyclerView?.adapter = mTConnectAdapter
        tConnectBottomSheetDialog!!.setContentView(tConnectView)

        // Restored after the watchers are attached, so restoring the text also refreshes the login
        // button state.
        savedInstanceState?.let {
            restoreTextViewInstanceState(it)
        }
        return layout
    }

    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Hardware Enter counts only on key-down. A null event, which is usual for soft-keyboard
        // actions, yields false.
        val isEnterKeyEvent = (
                event?.let {
                    it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_ENTER
                }
                    ?: false
                )

        // Returning true consumes the action, so the field's default IME handling does not run.
        // Each enabled button is passed to onClick, which dispatches by its id.
        return if (actionId == IME_ACTION_ID_CUSTOM ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            isEnterKeyEvent
        ) {
            if (::mButtonPurchase.isInitialized && mButtonPurchase.isEnabled) {
                this@LoginFragment.onClick(mButtonPurchase)
            }

            if (mButtonLoginNative.isEnabled()) {
                this@LoginFragment.onClick(mButtonLoginNative)
            }

            true
        } else {
            false
        }
    }

    /**
     * Releases the touch block and loading state first, whatever the result. Only status 200 shows
     * anything: its message in an info dialog, or a log entry when the message is missing.
     */
    override fun onForgotPasswordResponse(response: ApiResult.DataResult<ForgotPasswordResponseDto>) {
        updateButtonLoading(false)
        WindowFlagManagerUtil.clearWindowFlagsNotTouchable(activity)

        if (response.code == 200) {
            response.body.message?.let {
                showForgotPasswordMessageDialog(it)
            } ?: LogCat.e(TAG, "Password reset response has no message")
        }
    }

    override fun onResume() {
        super.onResume()
        // Deferred results are replayed only after super.onResume, so isResumed is true and
        // onActivityResult handles them instead of deferring them again.
        replayDeferredActivityResults()
        Tracking.getTracker().trackPageEvent(
            context as Activity?,
            getString(R.string.eos_ms_tickeos_tracking_view_login)
        )

        // In PURCHASE_CONFIRMATION the biometric prompt is offered again each time the screen
        // resumes.
        if (viewModel.loginType.value == LoginType.PURCHASE_CONFIRMATION) {
            showBiometricPrompt()
        }
    }

    /**
     * Save username and password.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Values are saved only while the fragment is visible. Both are trimmed the same way as
        // for a login attempt.
        if (isVisible()) {
            outState.putString(KEY_USERNAME, mEditTextInputUsername.text.toString().trim { it <= ' ' })
            outState.putString(KEY_PASSWORD, mEditTextInputPassword.text.toString().trim { it <= ' ' })
        }
    }

    /**
     * Menu items are hidden and the saved enable state is applied again, so a view rebuilt during
     * a login stays locked. Login-type results and the view model's state are then observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideMenuItems()
        setViewEnabled(mViewEnabled)

        // A missing key falls back to "LOGIN". The string must match a LoginType name.
        setFragmentResultListener("LOGIN_TYPE_REQUEST_KEY") { _, bundle ->
            viewModel.setLoginType(
                LoginType.valueOf(bundle.getString("LOGIN_TYPE_BUNDLE_KEY", "LOGIN"))
            )
        }

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from the flow
            // when it returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginState.collect { state ->
                    when (state) {
                        is LoginState.OnLoginResponseReceived -> onLoginResponseReceived(state.status)

                        is LoginState.SetupUI -> {
                            setUpUi(LoginType.valueOf(state.loginType))

                            // An open server sheet is closed so it does not keep showing the
                            // previous list.
                            tConnectBottomSheetDialog?.apply {
                                if (isShowing) {
                                    dismiss()
                                }
                            }

                            // Only a non-empty list swaps in the double button. An empty or null
                            // list leaves the current buttons untouched.
                            if (!state.servers.isNullOrEmpty()) {
                                mTConnectAdapter.submitList(state.servers)

                                mButtonLoginNative.visibility = GONE
                                mButtonLoginNativeAndTConnect.visibility = VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    fun setLoginCallback(loginCallback: LoginFinishedListener?) {
        mLoginCallback = loginCallback
    }

    /**
     * Closes the sheet before opening the server's browser login with REQUEST_TCONNECT as the
     * target.
     */
    override fun onClick(server: TConnectDisplayItem) {
        tConnectBottomSheetDialog!!.dismiss()
        startTConnectFragment(server.tConnectServer)
    }
}
