/*
 * Builds the POST request that saves customer data and parses the JSON reply into a
 * CustomerDataSaveResponse. The given JsonPayload is turned into a string and sent as the body to
 * the active backend's save URL. Authentication is requested whenever the session's current auth
 * type is registered.
 */
package de.rendavia.mticket.request.customer;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.customer.CustomerDataSaveResponse;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopSession;

import haf.JsonPayload;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class CustomerDataSaveRequest extends TickeosRequest<CustomerDataSaveResponse> {

	private static final String TAG = "CustomerDataSaveRequest";

	public CustomerDataSaveRequest(final Context context, final JsonPayload jsonObject) {
		// The payload is converted to an immutable String once here, so later changes to
		// jsonObject do not reach the body.
		super(context, BackendManager.getActiveBackend().getCustomerDataSaveUrl(), jsonObject.toString());
	}

	/**
	 * Whether request needs authentication or not.
	 *
	 * @return either true or false
	 */
	@Override
	public boolean isAuthenticationRequired() {
		final MobileShopSession mobileShopSession = MainComponentLocator.getMainComponent(getContext()).getSession();
		// Unlike CustomerDataFieldsRequest, this checks only the auth type and not whether the
		// session is also authenticated, and it records nothing for the response.
		return mobileShopSession.isCurrentAuthTypeRegistered();
	}

	/**
	 * Sets the request http method.
	 *
	 * @param connection the current httpUrlConnection.
	 */
	@Override
	public void setRequestMethod(final HttpURLConnection connection) {
		try {
			// A ProtocolException is only logged, leaving the connection's previous method in
			// place.
			connection.setRequestMethod(RequestMethod.POST.key);
		} catch (ProtocolException e) {
			LogCat.e(TAG, e.getMessage());
		}
	}

	@Override
	public CustomerDataSaveResponse createResponseObject(final BaseHttpResponse response) {
		return GsonUtils.getGson().fromJson(response.getBody(), CustomerDataSaveResponse.class);
	}
}
