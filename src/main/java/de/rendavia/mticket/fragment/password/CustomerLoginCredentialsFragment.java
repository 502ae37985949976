/*
 * Shows a server-defined form for the logged-in customer's login credentials and sends edited
 * values back. On every start it requests the field layout, inflates the returned blocks through
 * LayoutBlockManager and wraps them in a GeneralFieldHandler; user edits set userMustSave and
 * enable the save button. Saving, from the button or the back-press dialog, checks local errors,
 * blocks touches and posts the field values as JSON. The save listener then shows a success
 * dialog, field errors or an error dialog, and logs the user out when the server's next action is
 * LOGOUT.
 */
package de.rendavia.mticket.fragment.password;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.helper.WindowFlagManagerUtil;
import de.rendavia.mticket.model.password.CustomerLoginCredentialsFieldsResponse;
import de.rendavia.mticket.model.password.CustomerLoginCredentialsSaveResponse;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.request.BaseHttpRequest;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.password.CustomerLoginCredentialsFieldsRequest;
import de.rendavia.mticket.request.password.CustomerLoginCredentialsSaveRequest;
import de.rendavia.mticket.session.LoggingLogoutCallback;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.GeneralFieldHandler;
import de.rendavia.mticket.view.LayoutBlockManager;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.tickeos.mobile.android.R;

import app.core.HttpRequestTask;
import app.core.HttpResult;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Fragment to display and edit the customer login credentials.
 */
public class CustomerLoginCredentialsFragment extends BaseFragment implements View.OnClickListener,
                                                                              LayoutFieldManager.OnFieldValueChangedListener, TickeosActivity.OnBackPressedListener {

    /**
     * Used as the log tag and passed to every HttpRequestTask.executeRequest call.
     */
    public static final String TAG = "CustomerLoginCredentialsFragment";

    private LayoutBlockManager mLayoutBlockManager;
    /**
     * Created only in inflateLayoutBlocks, and only when the server sends a non-null block list;
     * while it is null, saving does nothing.
     */
    private FieldHandler mFieldHandler;

    private LinearLayout mInflationArea;
    /**
     * Set true by a user edit after the form is built. While true, back presses open the
     * save-or-discard dialog and each fields response shows the save hint again.
     */
    private boolean userMustSave;
    /**
     * True while blocks are added, so change callbacks raised by filling the fields are not
     * counted as user edits. It stays true if the block list is null.
     */
    private boolean layoutFieldsInitializing;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.eos_ms_fragment_passwordchange, container, false);
        mInflationArea = v.findViewById(R.id.tickeos_passwordchange_inflation_area);
        // Created with the view, so the manager always holds the current view's inflation area
        // after the view is recreated.
        mLayoutBlockManager = new LayoutBlockManager(this, mInflationArea, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        removeMenuItems();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads the fields and rebuilds the
        // form.
        executeFieldsRequest();
        // Routes back presses to onBackPressed, where unsaved edits are caught.
        mActivity.setLocalOnBackPressedListener(this);
    }

    /**
     * Request to fetch the field items including some translations.
     */
    private void executeFieldsRequest() {
        // Save stays disabled and the hint cleared until the fields response arrives.
        getNavigationController().setButtonEnabled(false);
        getNavigationController().setBottomNavigationHint("");
        executeRequest(new CustomerLoginCredentialsFieldsRequest(mActivity), mPasswordChangeFieldsListener);
    }

    /**
     * Each call creates a new task bound to the listener; neither caller keeps the returned task.
     */
    private <T> HttpRequestTask<T> executeRequest(BaseHttpRequest<T> request, HttpRequestTask.Listener<T> responseListener) {
        HttpRequestTask<T> requestTask = new HttpRequestTask<>(responseListener);
        requestTask.executeRequest(request, TAG);
        return requestTask;
    }

    /**
     * Request to store user credentials.
     */
    private void executeSaveRequest() {
        // Nothing is sent if the form is not built or a field fails local validation; the button
        // state is left as it is.
        if (null == mFieldHandler || mFieldHandler.hasLocalErrors(true)) {
            return;
        }
        getNavigationController().setButtonEnabled(false);
        // Touches stay blocked until the save listener clears the flag, which it does only if the
        // fragment is visible then.
        WindowFlagManagerUtil.setWindowFlagsNotTouchable(getActivity());
        getNavigationController().setBottomNavigationHint("");
        JsonObject fields = new JsonObject();
        // Writes each field's value into the JSON request body; the two flags are passed through
        // as they are.
        mFieldHandler.putFieldValues(fields, false, false);
        // field values are credentials and are not logged
        LogCat.v(TAG, "executeSaveRequest()");
        executeRequest(new CustomerLoginCredentialsSaveRequest(mActivity, fields), mPasswordChangeSaveListener);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().show();
        getNavigationController().setHeadline(R.string.eos_ms_headline_passwordchange);
        getNavigationController().updateButton(getString(R.string.eos_ms_button_save), this);
        // Each navigation setup starts with save disabled; only a fields response or a user edit
        // enables it.
        getNavigationController().setButtonEnabled(false);
        getNavigationController().setBottomNavigationHint("");
    }

    private final HttpRequestTask.Listener<CustomerLoginCredentialsFieldsResponse> mPasswordChangeFieldsListener = new HttpRequestTask.Listener<CustomerLoginCredentialsFieldsResponse>() {

        @Override
        public void onRequestResult(HttpResult<CustomerLoginCredentialsFieldsResponse> result) {
            // Drops responses that arrive after the fragment is hidden, so no off-screen UI is
            // touched.
            if (!isVisible()) {
                return;
            }
            // The button is enabled for any visible response, even a failed one. If the user
            // edited earlier, the unsaved-changes hint is shown again.
            getNavigationController().setButtonEnabled(true);
            if (userMustSave) {
                getNavigationController().setButtonEnabled(true);
                getNavigationController().setBottomNavigationHint(getString(R.string.eos_ms_customer_data_hint_text));
            }

            BaseHttpResponse response = result.response;
            if (response != null) {
                HttpResponseStatus status = response.getHttpResponseStatus();

                // Only an OK status rebuilds the form; any other status shows an error dialog and
                // keeps the current form.
                if (status.getStatusCode() == HttpResponseStatus.OK) {
                    inflateLayoutBlocks(result.data.getLayoutBlocks());
                } else {
                    CustomErrorDialog.build(mActivity, status).show();
                }
            } else {
                LogCat.e(TAG, "onRequestResult: reponse object is null");
            }
        }

        @Override
        public void onAuthRequired() {
            // not required here -> user already authenticated!
        }
    };

    private final HttpRequestTask.Listener<CustomerLoginCredentialsSaveResponse> mPasswordChangeSaveListener = new HttpRequestTask.Listener<CustomerLoginCredentialsSaveResponse>() {

        private void logoutUser() {
            // Logs out only for a registered auth type; the flag and the logging callback are
            // passed to MobileShopSession.logout.
            MobileShopSession session = MainComponentLocator.getMainComponent(requireContext()).getSession();
            if (session.isCurrentAuthTypeRegistered()) {
                session.logout(true, new LoggingLogoutCallback());
            }
        }

        @Override
        public void onRequestResult(HttpResult<CustomerLoginCredentialsSaveResponse> result) {

            // The touch lock is lifted and save re-enabled before any outcome is checked, so every
            // later branch leaves the screen interactive.
            if (isVisible()) {
                WindowFlagManagerUtil.clearWindowFlagsNotTouchable(getActivity());
                getNavigationController().setButtonEnabled(true);
            }
            BaseHttpResponse httpResponse = result.response;
            // Without a response nothing else runs, not even the logout check.
            if (httpResponse == null) {
                LogCat.e(TAG, "onRequestResult: password change reponse is null");
                return;
            }

            HttpResponseStatus status = httpResponse.getHttpResponseStatus();

            CustomerLoginCredentialsSaveResponse response = result.data;
            // With a response but no body, the status is shown in an error dialog and the next
            // action is never read.
            if (response == null) {
                CustomErrorDialog.build(mActivity, status).show();
                return;
            }

            // Becomes true only after the success dialog is shown. It decides whether a server
            // logout also leaves the screen, since the dialog's button already does that.
            boolean successfulOrNotLoggedIn = false;

            //
            // show the result to the user: success message, field errors or an error dialog
            //
            if (isVisible()) {
                // show successful message on save done
                if (status.getStatusCode() == HttpResponseStatus.OK && !response.hasErrors()) {
                    String msg = getString(R.string.eos_ms_passwordchange_saved_successful_msg);
                    if (response.hasMessage()) {
                        msg = response.getMessage();
                    }
                    if (response.hasUsername()) {
                        // The returned username is stored in the session before the dialog
                        // appears.
                        MainComponentLocator.getMainComponent(mActivity).getSession().saveUsername(response.getUsername());
                    }

                    // Not cancelable, so the user can only dismiss it through the button, which
                    // leaves the screen.
                    CustomInfoDialog.build(requireContext(), msg)
                            .setPositiveButton(R.string.eos_ms_dialog_set, (dialog, which) ->
                                    popBackStackFromDialog())
                            .setCancelable(false)
                            .show();

                    successfulOrNotLoggedIn = true;
                } else {

                    // Field errors are shown on their fields when the form exists. Otherwise the
                    // status goes to an error dialog: for example, an OK status with errors but no
                    // form shows the dialog.
                    if (mFieldHandler != null && response.hasErrors()) {
                        mFieldHandler.setErrors(response.getErrors());
                    } else {
                        CustomErrorDialog.build(mActivity, status).show();
                    }
                }
            }

            // log the user out if the server requests it
            if (response.getNextAction() != null) {
                // Runs even when the fragment is hidden. A failed save with LOGOUT logs out and
                // leaves at once; a successful save with LOGOUT logs out and waits for the dialog
                // button.
                if ("LOGOUT".equalsIgnoreCase(response.getNextAction().getAction())) {
                    LogCat.w(TAG, "Logout requested by server!");
                    logoutUser();
                    if (!successfulOrNotLoggedIn) {
                        popBackStackOrFinishActivity();
                    }
                }
            }
        }

        @Override
        public void onAuthRequired() {
            LogCat.w(TAG, "onAuthRequired");
        }


        private void popBackStackFromDialog() {
            popBackStackOrFinishActivity();
        }
    };

    private void inflateLayoutBlocks(List<BaseLayoutBlock> blocks) {
        // Set before clearing, so callbacks raised by clear and addBlocks are not counted as
        // edits.
        layoutFieldsInitializing = true;
        mLayoutBlockManager.clear();
        if (null == blocks) {
            LogCat.e(TAG, "Server returning invalid response");
            return;
        }
        mLayoutBlockManager.addBlocks(blocks);

        // Reads the blocks back from the manager, so the handler covers exactly those just added,
        // with this fragment as the change listener.
        mFieldHandler = new GeneralFieldHandler(mActivity, mLayoutBlockManager.getBlocks(), null, this);
        layoutFieldsInitializing = false;
    }

    private void removeMenuItems() {
        // Tied to the view lifecycle from STARTED, so the provider goes away with the view; it
        // only removes the info item.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull final Menu menu, @NonNull final MenuInflater menuInflater) {
                menu.removeItem(R.id.tickeos_main_menu_info);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull final MenuItem menuItem) {
                // no actions
                return true;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.STARTED);
    }

    @Override
    public void onFieldValueChanged(LayoutFieldManager item) {
        // Ignores changes made during inflation; any other change marks the form dirty, enables
        // save and shows the hint.
        if (!layoutFieldsInitializing) {
            userMustSave = true;
            getNavigationController().setButtonEnabled(true);
            getNavigationController().setBottomNavigationHint(getString(R.string.eos_ms_customer_data_hint_text));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while the dialog decides. Save runs the normal
        // save path and leaves only on success; dismiss leaves without saving.
        if (isVisible() && userMustSave) {
            CustomInfoDialog.build(mActivity, R.string.eos_ms_customer_data_save_dialog_text)
                    .setPositiveButton(R.string.eos_ms_button_save, (dialog, which) ->
                            saveAndSubmitFromDialog(dialog, which))
                    .setNegativeButton(R.string.eos_ms_customer_data_save_dialog_button_dismiss, (dialog, i) ->
                            leaveWithoutSaving(dialog, i))
                    .setCancelable(false)
                    .show();
            return true;
        }
        // With no unsaved edits, or while hidden, false lets the activity handle the back press.
        return false;
    }

    private void leaveWithoutSaving(DialogInterface dialogInterface, int which) {
        popBackStackOrFinishActivity();
    }

    private void saveAndSubmitFromDialog(DialogInterface dialogInterface, int which) {
        // Focus is cleared before saving, so the focused field has lost focus when the values are
        // read.
        dialogInterface.dismiss();
        final View viewWithFocus = getActivity().getCurrentFocus();
        if (viewWithFocus != null) {
            viewWithFocus.clearFocus();
        }
        executeSaveRequest();
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Marks this screen as needing an authenticated user.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The save button's handler; it follows the same focus-clearing and save path as the
        // dialog's save button.
        final View viewWithFocus = getActivity().getCurrentFocus();
        if (viewWithFocus != null) {
            viewWithFocus.clearFocus();
        }
        executeSaveRequest();
    }

}
