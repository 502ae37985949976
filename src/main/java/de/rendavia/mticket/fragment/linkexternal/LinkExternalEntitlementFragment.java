/*
 * Builds a form from the backend's field layout and sends the entered values back. onStart fetches
 * the fields, unless they are already on screen. mFieldsListener fills mInflationArea, creates
 * mFieldHandler and enables the navigation button. link checks the fields, disables the button and
 * posts them as JSON. mLinkListener enables the button again, then closes the screen on HTTP 200
 * or shows the status error. The button stays disabled until the fields have loaded.
 */
package de.rendavia.mticket.fragment.linkexternal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.JsonObject;

import java.net.HttpURLConnection;

import app.core.HttpRequestTask;
import app.core.HttpResult;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.linkexternal.ExternalEntitlementFieldsResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.linkexternal.ExternalEntitlementFieldsRequest;
import de.rendavia.mticket.request.linkexternal.ExternalEntitlementLinkRequest;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.GeneralFieldHandler;
import de.rendavia.mticket.view.LayoutBlockManager;
import de.tickeos.mobile.android.R;

/**
 * Links an external entitlement to the customer's account: the backend's fields for it are filled
 * in, and the button sends them; once the backend accepts them the screen closes.
 */
public class LinkExternalEntitlementFragment extends BaseFragment {

    /**
     * Used as the log tag and also passed as the tag of both requests.
     */
    public static final String TAG = "LinkExternalEntitlementFragment";

    private LinearLayout mInflationArea;
    private FieldHandler mFieldHandler;

    private final HttpRequestTask.Listener<ExternalEntitlementFieldsResponse> mFieldsListener = new HttpRequestTask.Listener<ExternalEntitlementFieldsResponse>() {
        @Override
        public void onRequestResult(HttpResult<ExternalEntitlementFieldsResponse> result) {
            // A result that arrives after the fragment is hidden, or without a response, is
            // dropped; the button then stays disabled.
            if (!isVisible() || result.response == null) {
                return;
            }
            // A non-200 status or missing data shows the status error, and the button remains
            // disabled because no fields exist to send.
            if (result.response.getHttpResponseStatus().getStatusCode() != HttpURLConnection.HTTP_OK || result.data == null) {
                CustomErrorDialog.build(mActivity, result.response.getHttpResponseStatus()).show();
                return;
            }
            // Cleared first so that a second load does not add the blocks twice.
            mInflationArea.removeAllViews();
            LayoutBlockManager manager = new LayoutBlockManager(LinkExternalEntitlementFragment.this, mInflationArea, false);
            manager.addBlocks(result.data.getLayoutBlocks());
            // The handler works on the blocks the manager has just added; link reads values only
            // through it.
            mFieldHandler = new GeneralFieldHandler(mActivity, manager.getBlocks(), null, null);
            // Enabled only now, once there are fields to send.
            getNavigationController().setButtonEnabled(true);
        }

        @Override
        public void onAuthRequired() {
        }
    };

    private final HttpRequestTask.Listener<String> mLinkListener = new HttpRequestTask.Listener<String>() {
        @Override
        public void onRequestResult(HttpResult<String> result) {
            // When the fragment is not visible, the button is not enabled again here.
            if (!isVisible()) {
                return;
            }
            // Enabled before the status is checked, so a refused or failed send can be tried
            // again.
            getNavigationController().setButtonEnabled(true);
            BaseHttpResponse response = result.response;
            if (response == null) {
                LogCat.e(TAG, "link response is null");
                return;
            }
            if (response.getHttpResponseStatus().getStatusCode() == HttpURLConnection.HTTP_OK) {
                // Only HTTP 200 counts as linked; any other status leaves the form as filled in.
                popBackStackOrFinishActivity();
            } else {
                CustomErrorDialog.build(mActivity, response.getHttpResponseStatus()).show();
            }
        }

        @Override
        public void onAuthRequired() {
        }
    };

    @Override
    public boolean isAuthenticationRequired() {
        // This screen is only opened for an authenticated customer.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(requireContext());
        mInflationArea = new LinearLayout(requireContext());
        mInflationArea.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mInflationArea);
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Children exist only while the same view holds the loaded form, for example when the app
        // comes back from the background. Skipping the request keeps the entered values. A new
        // view starts empty and loads again.
        if (mInflationArea.getChildCount() > 0) {
            return;
        }
        // Disabled until mFieldsListener has built the form.
        getNavigationController().setButtonEnabled(false);
        new HttpRequestTask<>(mFieldsListener).executeRequest(new ExternalEntitlementFieldsRequest(mActivity), TAG);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().show();
        getNavigationController().setHeadline(R.string.eos_ms_headline_link_external_entitlement);
        getNavigationController().updateButton(getString(R.string.eos_ms_button_link_external_entitlement), v -> link());
    }

    private void link() {
        // Does nothing until the fields have loaded, or while the handler reports local errors.
        if (mFieldHandler == null || mFieldHandler.hasLocalErrors(true)) {
            return;
        }
        getNavigationController().setButtonEnabled(false);
        JsonObject fields = new JsonObject();
        mFieldHandler.putFieldValues(fields, false, false);
        // The link listener enables the button again once an answer arrives.
        new HttpRequestTask<>(mLinkListener).executeRequest(new ExternalEntitlementLinkRequest(mActivity, fields), TAG);
    }
}
