/*
 * Builds the POST request that fetches customer data fields from the active backend and parses the
 * JSON reply into a CustomerDataFieldsResponse. isAuthenticationRequired reads the session to
 * decide whether to authenticate and stores that decision in a field. createResponseObject then
 * attaches the stored decision to the parsed response, so the authentication check has to run
 * before the response is built.
 */
package de.rendavia.mticket.request.customer;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.customer.CustomerDataFieldsResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopSession;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class CustomerDataFieldsRequest extends TickeosRequest<CustomerDataFieldsResponse> {

	private static final String TAG = "CustomerDataFieldsRequest";

	/**
	 * Set as a side effect of isAuthenticationRequired; it stays false if that method has not run
	 * before createResponseObject.
	 */
	private boolean usedAuthentication;

	public CustomerDataFieldsRequest(final Context context) {
		super(context, BackendManager.getActiveBackend().getCustomerDataFieldsUrl());
	}

	@Override
	public boolean isAuthenticationRequired() {
		final MobileShopSession mobileShopSession = MainComponentLocator.getMainComponent(getContext()).getSession();
		usedAuthentication = mobileShopSession.isRegisteredAndAuthenticated();
		return usedAuthentication;
	}

	/**
	 * Sets the request http method.
	 *
	 * @param connection the current httpUrlConnection.
	 */
	@Override
	public void setRequestMethod(final HttpURLConnection connection) {
		try {
			// A ProtocolException is only logged, so the connection keeps the method it already
			// had.
			connection.setRequestMethod(RequestMethod.POST.key);
		} catch (ProtocolException e) {
			LogCat.e(TAG, e.getMessage());
		}
	}

	@Override
	public CustomerDataFieldsResponse createResponseObject(final BaseHttpResponse response) {
		final CustomerDataFieldsResponse customerDataFieldsResponse = GsonUtils.getGson().fromJson(response.getBody(), CustomerDataFieldsResponse.class);
		// Copies the flag recorded by the most recent isAuthenticationRequired call onto the
		// response.
		customerDataFieldsResponse.usedAuthentication(usedAuthentication);
		return customerDataFieldsResponse;
	}
}
