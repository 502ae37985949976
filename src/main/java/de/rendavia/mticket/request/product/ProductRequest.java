/*
 * Builds the POST request for the active backend's dynamic product data and parses the JSON reply
 * into a ProductEndpointResponse. It asks for authentication only on major-customer backends, and
 * only when the session is registered, authenticated and needs dynamic content. In every other
 * case the request runs unauthenticated.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopSession;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class ProductRequest extends TickeosRequest<ProductEndpointResponse> {
	private static final String TAG = "ProductRequest";

	public ProductRequest(final Context context) {
		super(context, BackendManager.getActiveBackend().getProductUrl());
	}

	/**
	 * Whether request needs authentication or not.
	 *
	 * @return either true or false
	 */
	@Override
	public boolean isAuthenticationRequired() {
		final MobileShopSession mobileShopSession = MainComponentLocator.getMainComponent(getContext()).getSession();
		// All four conditions must hold. Evaluation stops at the first false one, so the session
		// is only queried when the backend has the major-customer feature.
		return BackendManager.getActiveBackend().hasFeatureMajorCustomer()
				&& mobileShopSession.isCurrentAuthTypeRegistered()
				&& mobileShopSession.isAuthenticated()
				&& mobileShopSession.isDynamicContentRequired();
	}

	@Override
	public void setRequestMethod(final HttpURLConnection connection) {
		try {
			// A ProtocolException is only logged, so the request proceeds with the connection's
			// existing method.
			connection.setRequestMethod(RequestMethod.POST.key);
		} catch (ProtocolException e) {
			LogCat.e(TAG, e.getMessage());
		}
	}

	@Override
	public ProductEndpointResponse createResponseObject(final BaseHttpResponse response) {
		return GsonUtils.getGson().fromJson(response.getBody(), ProductEndpointResponse.class);
	}
}
