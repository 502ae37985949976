/*
 * Shows a screen where a customer signs up or edits their own customer data, built from layout
 * blocks that the view model fetches. While the fragment is started it collects the view model's
 * state. Received field data is stored and rendered by recomputeBlockViews, and a receive error
 * shows a blocking dialog that leaves the screen. A successful save shows the server message and
 * then returns the username and password as the result. Field values read back from the field
 * handler are kept in mCustomerDataSendRequestJson on pause and on save, so a rebuilt view is
 * refilled from them. layoutFieldsInitializing is set while fields are filled or read, so
 * onFieldValueChanged does not count those changes as user edits.
 */
package de.rendavia.mticket.fragment.customerdata

import android.Manifest
import android.app.Activity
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
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.rendavia.mticket.BaseFragment
import de.rendavia.mticket.ContactDataLoader
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.PermissionUtils
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.dialog.CustomErrorDialog
import de.rendavia.mticket.dialog.CustomInfoDialog
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.model.customer.CustomerDataFieldsResponse
import de.rendavia.mticket.model.customer.CustomerDataSaveResponse
import de.rendavia.mticket.model.price.LayoutFieldIdentification
import de.rendavia.mticket.model.price.ValidationError
import de.rendavia.mticket.session.MobileShopSession
import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.view.FieldHandler
import de.rendavia.mticket.view.FieldIdentifier
import de.rendavia.mticket.view.GeneralFieldHandler
import de.rendavia.mticket.view.LayoutBlockManager
import de.rendavia.mticket.view.LayoutFieldManager
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory
import de.tickeos.mobile.android.R
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class CustomerDataFragment : BaseFragment, View.OnClickListener, LayoutFieldManager.OnFieldValueChangedListener,
    TickeosActivity.OnBackPressedListener {
    /**
     * The viewModels factory producer reads this lazily, so it must be assigned before viewModel
     * is first touched; onAttach runs the component's inject on this fragment before any view or
     * state code runs.
     */
    lateinit var viewModelFactoryProvider: MobileShopViewModelFactory
    lateinit var mobileShopSession: MobileShopSession
    private lateinit var mInflationArea: LinearLayout
    private lateinit var mScrollView: ScrollView
    /**
     * Created on first access through viewModelFactoryProvider and shared across view re-creation,
     * since it is tied to the fragment rather than to its view.
     */
    internal val viewModel: CustomerDataViewModel by viewModels(factoryProducer = { viewModelFactoryProvider })
    /**
     * Set to true only in onFieldValueChanged, for an edit outside initialization on an
     * authenticated session; it makes onBackPressed ask to save and makes recomputeBlockViews keep
     * the save button and hint active.
     */
    private var userMustSave = false
    /**
     * Chosen in setupNavigation by auth type and sent as a button event when the save button is
     * clicked.
     */
    private var mTrackingKey = ""
    /**
     * Validation errors passed through the constructor arguments; recomputeBlockViews applies them
     * once and then clears them.
     */
    private var mErrorsToShow: List<ValidationError>? = null

    /** last collected field values. the ui values may be different from this */
    private var mCustomerDataSendRequestJson: JsonObject? = null

    /**
     * Null until the view model reports a successful receive; while null, recomputeBlockViews
     * builds no fields.
     */
    internal var mCustomerData: CustomerDataFieldsResponse? = null

    /**
     * Created by recomputeBlockViews once customer data exists and replaced on each rebuild; while
     * null, saving, field activity results and permission handling do nothing or are deferred.
     */
    private var mFieldHandler: FieldHandler? = null

    /**
     * A flag that indicates whether the fields are currently being filled or read by this fragment,
     * so that value changes during that time are not treated as user edits.
     */
    private var layoutFieldsInitializing = false

    /**
     * No-argument constructor, used when the framework recreates the fragment; it still prepares
     * the arguments bundle so onCreate can read it.
     */
    constructor() {
        initArguments()
    }

    /**
     * The errors are copied into an ArrayList because putParcelableArrayList requires one, and
     * keeping them in the arguments lets them survive re-creation.
     */
    constructor(accountErrors: List<ValidationError>) {
        initArguments().putParcelableArrayList(KEY_VALIDATION_ERRORS, ArrayList(accountErrors))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    /**
     * If a snapshot of field values exists, the view was recreated and the fields are rebuilt from
     * it. If neither snapshot nor data exists, the customer data is requested. If data exists
     * without a snapshot, nothing is built here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.eos_ms_fragment_customerdata, container, false)
        mScrollView = contentView.findViewById(R.id.tickeos_account_scrollview)
        mInflationArea = contentView.findViewById(R.id.tickeos_account_inflation_area)

        hideMenuItems()

        if (mCustomerDataSendRequestJson != null) {
            recomputeBlockViews()
        } else if (mCustomerData == null) {
            // get customer own data
            viewModel.getCustomerData()
        }
        
        return contentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mErrorsToShow = it.getParcelableArrayList(KEY_VALIDATION_ERRORS)
        }

        // repeatOnLifecycle cancels collection on stop and restarts it on start, so the handlers
        // below, which touch the inflated views and dialogs, run only while started. State
        // variants not listed are ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.customerDataState.collect { dataState ->
                    when (dataState) {
                        is CustomerDataState.Receive.Success -> {
                            mCustomerData = dataState.data
                            recomputeBlockViews()
                        }
                        is CustomerDataState.Receive.Error -> {
                            showReceiveCustomerDataDialog()
                        }
                        is CustomerDataState.Send.Success -> {
                            showCustomerInfoMessage(dataState.data)
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so confirming it is the only way out, and it always leaves
     * this screen.
     */
    private fun showReceiveCustomerDataDialog() {
        CustomErrorDialog.build(requireContext(), R.string.eos_ms_customer_data_get_error_msg)
            .setTitle(R.string.eos_ms_customer_data_get_error_title).setCancelable(false)
            .setPositiveButton(R.string.eos_ms_dialog_set) { _, _ ->
                    popBackStackOrFinishActivity()
                }.show()
    }

    /**
     * Reads the current field values into a new object; without a field handler the result is an
     * empty object. The flag keeps change callbacks fired during the read from marking the form as
     * edited.
     */
    private fun createDataSendRequestJson(): JsonObject {
        val json = JsonObject()

        if (mFieldHandler != null) {
            layoutFieldsInitializing = true
            mFieldHandler!!.putFieldValues(json, false, false)
            layoutFieldsInitializing = false
        }

        return json
    }

    /**
     * Snapshots the user's input so recomputeBlockViews can refill the fields when the view is
     * rebuilt.
     */
    override fun onPause() {
        super.onPause()
        mCustomerDataSendRequestJson = createDataSendRequestJson()
    }

    /**
     * The server request is sent only when local validation passes; otherwise the scroll view
     * moves to an error field. Without a field handler nothing happens.
     */
    private fun executeCustomerDataSendRequest() {
        if (mFieldHandler != null) {
            if (!mFieldHandler!!.hasLocalErrors(true)) {
                mCustomerDataSendRequestJson = createDataSendRequestJson()
                viewModel.sendCustomerData(mCustomerDataSendRequestJson)
            } else {
                EosViewUtils.scrollToErrorField(mFieldHandler, mScrollView)
            }
        }
    }

    /**
     * When the response has no message, no dialog appears and the fragment stays open.
     */
    private fun showCustomerInfoMessage(response: CustomerDataSaveResponse) {
        val message = response.message
        if (message != null) {
            CustomInfoDialog.build(requireContext(), message)
                .setPositiveButton(R.string.eos_ms_dialog_set) { dialog, _ ->
                    dialog.dismiss()
                    finishCustomerDataFragment(response.username, response.password)
                }
                .setCancelable(false).show()
        }
    }

    /**
     * Sign-up success is tracked only when the session is not yet registered and authenticated.
     * The result intent carries the save response's username and password, either of which may be
     * null.
     */
    private fun finishCustomerDataFragment(username: String?, password: String?) {
        if (context != null && !mobileShopSession.isRegisteredAndAuthenticated) {
            Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_sign_up_success_done))
        }
        popBackStackOrFinishActivity()
        val intent = Intent()
        intent.putExtra(ARG_USERNAME, username)
        intent.putExtra(ARG_PASSWORD, password)
        deliverResult(Activity.RESULT_OK, intent)
    }

    /**
     * The registered auth type selects the edit texts and tracking key, and every other case
     * selects sign-up. Passing this to updateButton routes the button's clicks to onClick.
     */
    override fun setupNavigation() {
        navigationController.show()
        val headline: String
        val buttonText: String
        if (mobileShopSession.isCurrentAuthTypeRegistered) {
            headline = getString(R.string.eos_ms_customer_data_logged_in_title)
            buttonText = getString(R.string.eos_ms_change_sign)
            mTrackingKey = getString(R.string.eos_ms_tickeos_tracking_customer_data_save)
        } else {
            headline = getString(R.string.eos_ms_customer_data_title)
            buttonText = getString(R.string.eos_ms_sign_up)
            mTrackingKey = getString(R.string.eos_ms_tickeos_tracking_sign_up_save)
        }
        navigationController.setHeadline(headline)
        navigationController.updateButton(buttonText, this)
        navigationController.setBottomNavigationHint("")
    }

    /**
     * The casts assume the context is an Activity. The page event depends on whether the session
     * is registered and authenticated.
     */
    override fun onResume() {
        super.onResume()
        if (mFieldHandler != null) {
            mFieldHandler!!.onResume()
            requestRequiredPermissionsNow()
        }
        if (context != null) {
            if (mobileShopSession.isRegisteredAndAuthenticated) {
                Tracking.getTracker().trackPageEvent(context as Activity, getString(R.string.eos_ms_tickeos_tracking_view_customer_data))
            } else {
                Tracking.getTracker().trackPageEvent(context as Activity, getString(R.string.eos_ms_tickeos_tracking_view_native_register))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered at every start, so back presses reach onBackPressed while this fragment is
        // shown.
        mActivity.setLocalOnBackPressedListener(this)
    }

    /**
     * Bound to viewLifecycleOwner at STARTED, so the provider is removed with the view and hides
     * every item only while the view is started.
     */
    private fun hideMenuItems() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

                override fun onPrepareMenu(menu: Menu) {
                    // no menu items are shown on this screen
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

    /**
     * Rebuilds the whole form. It clears the area and inflates the optional contact-fill entry
     * first, which appears only for a session that is not registered and authenticated, on a
     * backend with the feature, with contacts permission granted. It then adds the blocks and
     * creates a new field handler. The flag stays set for the whole method, so refills, replays
     * and error display are not counted as user edits.
     */
    internal fun recomputeBlockViews() {
        layoutFieldsInitializing = true
        if (mCustomerData != null) {
            mInflationArea.removeAllViews()
            val mgr = LayoutBlockManager(this, mInflationArea, false)

            if (!mobileShopSession.isRegisteredAndAuthenticated && BackendManager.getActiveBackend().hasFeatureFillWithContactData() && PermissionUtils.hasContactsPermission(activity)) {
                val inflater = LayoutInflater.from(activity)
                val fillWithContactEntry = inflater.inflate(R.layout.eos_ms_tickeos_block_fillwithcontact, mInflationArea, false)
                fillWithContactEntry.findViewById<View>(R.id.tickeos_fillwithcontact).setOnClickListener(this)
                mInflationArea.addView(fillWithContactEntry)
            }

            mgr.addBlocks(mCustomerData!!.layoutBlocks)
            mFieldHandler = GeneralFieldHandler(mActivity, mgr.blocks, null, this)
        }

        // fill gui elements with data if available
        if (mFieldHandler != null && mCustomerDataSendRequestJson != null) {
            mFieldHandler!!.fillFields(mCustomerDataSendRequestJson)
        }

        // process onActivityResult with field handler
        if (mFieldHandler != null) {
            // Activity results that arrived before any field handler existed are handed to it now;
            // with no handler they are dropped.
            replayDeferredActivityResults()
        } else {
            // otherwise just remove all activity results not interesting to us
            purgeDeferredActivityResults()
        }

        // When not yet resumed, onResume performs these calls later, so they run here only for a
        // rebuild that happens while resumed.
        if (isResumed && mFieldHandler != null) {
            mFieldHandler!!.onResume()
            requestRequiredPermissionsNow()
        }

        // Cleared after use so the constructor's errors are shown only on the first rebuild.
        mErrorsToShow?.let {
            setErrors(it)
            mErrorsToShow = null
        }

        // keep the save button and hint active while there are unsaved changes
        if (mFieldHandler != null && userMustSave) {
            navigationController.setButtonEnabled(true)
            navigationController.setBottomNavigationHint(getString(R.string.eos_ms_customer_data_hint_text))
        }
        layoutFieldsInitializing = false
    }

    override fun onDestroy() {
        navigationController.setBottomNavigationHint("")
        super.onDestroy()
    }

    /**
     * @return true if unsaved changes exist and the save dialog is shown instead of leaving
     */
    override fun onBackPressed(): Boolean {
        if (activity != null) {
            val focusControl = requireActivity().currentFocus
            if (focusControl != null) {
                focusControl.clearFocus()
            }
        }

        if (isVisible && userMustSave) {
            CustomInfoDialog.build(mActivity, R.string.eos_ms_customer_data_save_dialog_text)
                .setPositiveButton(R.string.eos_ms_button_save) { dialog, _ ->
                    dialog.dismiss()
                    executeCustomerDataSendRequest()
                }
                .setNegativeButton(R.string.eos_ms_customer_data_save_dialog_button_dismiss) { _, _ ->
                    popBackStackOrFinishActivity()
                }.setNeutralButton(null, null).setCancelable(false).show()
            return true
        }
        return false
    }

    /**
     * Clicks on the contact-fill entry open the contact picker; any other click comes from the
     * navigation button and saves.
     */
    override fun onClick(v: View) {
        if (activity != null && requireActivity().currentFocus != null) {
            val focusControl = requireActivity().currentFocus
            if (focusControl != null) {
                focusControl.clearFocus()
            }
        }
        if (v.id == R.id.tickeos_fillwithcontact) {
            startContactPicker()
        } else {
            Tracking.getTracker().trackButtonEvent(mTrackingKey)
            executeCustomerDataSendRequest()
        }
    }

    /**
     * Any change enables the save button, even during initialization. Only changes outside
     * initialization on an authenticated session mark the form as unsaved.
     */
    override fun onFieldValueChanged(layoutFieldView: LayoutFieldManager) {
        navigationController.setButtonEnabled(true)
        if (!layoutFieldsInitializing && mobileShopSession.isAuthenticated) {
            userMustSave = true
            navigationController.setBottomNavigationHint(getString(R.string.eos_ms_customer_data_hint_text))
        }
    }

    /**
     * Results arriving before recomputeBlockViews has created a field handler are stored and
     * replayed there, so no field misses its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // the activity result should not be processed standalone from the field handler
        if (mFieldHandler == null) {
            // store it and replay onActivityResult later, when the field handler is created
            deferActivityResult(requestCode, resultCode, data)
        } else {
            mFieldHandler?.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onFieldActivityResult(ident: FieldIdentifier, requestCode: Int, resultCode: Int, data: Intent?) {
        mFieldHandler?.onFieldActivityResult(ident, requestCode, resultCode, data)
    }

    /**
     * The snapshot is dropped first so the rebuild does not restore the old values over the
     * contact data filled right after.
     */
    override fun onContactDataReceived(contactData: HashMap<String, String>) {
        mCustomerDataSendRequestJson = null
        recomputeBlockViews()
        fillContactData(contactData)
    }

    override fun isAuthenticationRequired(): Boolean = false

    /**
     * When not resumed, the request waits for onResume, which calls requestRequiredPermissionsNow.
     */
    override fun notifyFieldPermissionRequired(permission: String) {
        super.notifyFieldPermissionRequired(permission)
        if (isResumed) {
            requestRequiredPermissionsNow()
        }
    }

    /**
     * permissions and grantResults are walked pairwise. Example: permissions [CAMERA] with grants
     * [GRANTED] starts image capture on each photo field found for the three IDENTS_PHOTO entries,
     * and entries without such a field are skipped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            LogCat.v(TAG, "CameraPermissionResult RequestCode: $requestCode")
            var i = 0
            val count = permissions.size
            while (i < count) {
                if (CAMERA_PERMISSION == permissions[i] && grantResults[i] == CAMERA_PERMISSION_GRANTED) {
                    for (ident in IDENTS_PHOTO) {
                        ContactDataLoader.getViewTypeProfileImage(mFieldHandler, ident)?.startImageCapture()
                    }
                }
                i++
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The contact map becomes a JSON object with the map keys as member names and is filled into
     * the "customer" block. Only that fill sits inside the initialization flag; the phone and
     * photo steps run after it is cleared.
     */
    private fun fillContactData(contactData: HashMap<String, String>) {
        val json = GsonUtils.getGson().toJsonTree(contactData).asJsonObject
        layoutFieldsInitializing = true
        mFieldHandler?.fillFieldsInBlock(json, "customer", true)
        layoutFieldsInitializing = false

        ContactDataLoader.applyPhone(contactData, mFieldHandler)
        for (ident in IDENTS_PHOTO) {
            ContactDataLoader.applyPhoto(contactData, mFieldHandler, ident)
        }
    }

    /**
     * Errors go to the field handler when one exists, and the scroll view is then moved to an
     * error field.
     */
    fun setErrors(errors: List<ValidationError>) {
        if (mFieldHandler != null) {
            mFieldHandler!!.setErrors(errors)
        }
        EosViewUtils.scrollToErrorField(mFieldHandler, mScrollView)
    }

    companion object {
        const val TAG = "CustomerDataFragment"

        /**
         * Arguments key for the constructor's validation error list.
         */
        const val KEY_VALIDATION_ERRORS = "errors"

        // result extra with the username from the save response
        const val ARG_USERNAME = "customerUsername"

        // result extra with the password from the save response
        const val ARG_PASSWORD = "customerPassword"

        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        /**
         * Only permission results with this request code are handled in
         * onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 12
        private const val CAMERA_PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED
        /**
         * The same "photo" field looked up in three different blocks; both camera capture and
         * contact photo filling try every entry.
         */
        private val IDENTS_PHOTO: Array<LayoutFieldIdentification> = arrayOf(
            FieldIdentifier(null, "customer_photo", "photo"),
            FieldIdentifier(null, "customer", "photo"),
            FieldIdentifier(null, "fields", "photo")
        )
    }
}
