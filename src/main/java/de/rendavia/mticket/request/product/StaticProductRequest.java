/*
 * Fetches product data as a static GET resource whose URL depends on the app language, never with
 * authentication, and parses it into the same ProductEndpointResponse type as ProductRequest.
 * getDynamicRequest supplies a ProductRequest built from the same context as the dynamic
 * counterpart.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.request.BaseHttpRequest;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.StaticGetRequest;

public class StaticProductRequest extends StaticGetRequest<ProductEndpointResponse> {

	/**
	 * Creates a new static product request.
	 * @param context the current context.
	 */
	public StaticProductRequest(final Context context) {
		// The language is read once at construction, so a later language change needs a new
		// request object.
		super(context, BackendManager.getActiveBackend().getStaticProductUrl(BaseHttpRequest.getAppLanguage(context)));
	}

	@Override
	public boolean isAuthenticationRequired() {
		return false;
	}

	@Override
	public ProductEndpointResponse createResponseObject(final BaseHttpResponse response) {
		return GsonUtils.getGson().fromJson(response.getBody(), ProductEndpointResponse.class);
	}

	@NonNull
	@Override
	public String getLogRequestName() {
		// A fixed name used when logging this request.
		return "TICKeosStaticProductRequest";
	}

	@Override
	public ProductRequest getDynamicRequest() {
		return new ProductRequest(getContext());
	}
}
