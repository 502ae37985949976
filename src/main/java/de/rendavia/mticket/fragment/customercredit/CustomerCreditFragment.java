/*
 * Shows a customer's credit screen that requires authentication. onCreateView inflates the layout
 * and keeps its inflation area. Each onStart disables the navigation button and sends a
 * CustomerCreditRequest through an HttpRequestTask. When a result arrives while the fragment is
 * visible, the shared listener re-enables the button. On HTTP 200 it stores the data in mResponse
 * and rebuilds the area from the response's layout blocks through LayoutBlockManager; any other
 * status opens a CustomErrorDialog.
 */
package de.rendavia.mticket.fragment.customercredit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.net.HttpURLConnection;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.customer.CustomerCreditResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.customer.CustomerCreditRequest;
import de.rendavia.mticket.view.LayoutBlockManager;
import de.tickeos.mobile.android.R;

import app.core.HttpRequestTask;
import app.core.HttpResult;

public class CustomerCreditFragment extends BaseFragment {

    public static final String TAG = "CustomerCreditFragment";


    private final HttpRequestTask.Listener<CustomerCreditResponse> mCreditsListener = new HttpRequestTask.Listener<CustomerCreditResponse>() {
        @Override
        public void onRequestResult(HttpResult<CustomerCreditResponse> result) {
            // Results that arrive after the fragment stops being visible are dropped before any
            // view or navigation call, so a late reply never writes into a layout that is no
            // longer shown.
            if (!CustomerCreditFragment.this.isVisible()) return;

            CustomerCreditFragment.this.getNavigationController().setButtonEnabled(true);

            BaseHttpResponse response = result.response;
            // A missing response object is only logged: the button has already been re-enabled and
            // the blocks currently shown stay on screen.
            if (response == null) {
                LogCat.e(TAG, "reponse object is NULL!");
                return;
            }

            HttpResponseStatus status = response.getHttpResponseStatus();
            switch (status.getStatusCode()) {
                case HttpURLConnection.HTTP_OK:
                    // On a 200 reply the data is stored even when it is null; inflateLayoutBlocks
                    // then clears the area and logs instead of adding blocks.
                    CustomerCreditFragment.this.mResponse = result.data;
                    applyResponseLayout(CustomerCreditFragment.this);
                    break;

                default:
                    CustomErrorDialog.build(mActivity, status).show();
                    break;
            }
        }

        @Override
        public void onAuthRequired() {
        }
    };
    protected LinearLayout mInflationArea;
    protected CustomerCreditResponse mResponse;

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.eos_ms_fragment_customer_credit, container, false);

        mInflationArea = (LinearLayout) view.findViewById(R.id.tickeos_customer_credit_inflation_area);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        executeRequest();
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_customer_credit);
        getNavigationController().hideButton();
    }

    private void executeRequest() {
        // The button stays disabled while the request runs and is turned back on only by the
        // listener, when a result arrives for a visible fragment.
        getNavigationController().setButtonEnabled(false);

        CustomerCreditRequest request = new CustomerCreditRequest(mActivity);
        HttpRequestTask<CustomerCreditResponse> task = new HttpRequestTask<>(mCreditsListener);
        task.executeRequest(request, TAG);
    }

    // Rebuilds the layout blocks from the current response; called by the request listener.
    public static void applyResponseLayout(CustomerCreditFragment instance) {
        instance.inflateLayoutBlocks();
    }

    private void inflateLayoutBlocks() {
        // The area is cleared first so that a repeated request, one per onStart, replaces the
        // blocks instead of appending to them, and a null response leaves the area empty.
        mInflationArea.removeAllViews();

        if (mResponse == null) {
            LogCat.e(TAG, "Server returning invalid response");
            return;
        }

        final LayoutBlockManager manager = new LayoutBlockManager(this, mInflationArea, false);
        manager.addBlocks(mResponse.getLayoutBlocks());
    }
}
