/*
 * Fetches the static manifest for the app's language without authentication and parses it with the
 * same year-month-day date format as ManifestRequest. getDynamicRequest supplies a ManifestRequest
 * on the same context as the dynamic counterpart.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.manifest.BaseManifest;
import de.rendavia.mticket.request.BaseHttpRequest;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.StaticGetRequest;

import com.google.gson.GsonBuilder;

public class StaticManifestRequest extends StaticGetRequest<BaseManifest> {

    public StaticManifestRequest(Context context) {
        // The language is read once at construction, so a later language change does not alter
        // this request's URL.
        super(context, BackendManager.getActiveBackend().getStaticManifestUrl(BaseHttpRequest.getAppLanguage(context)));
    }

    @NonNull
    @Override
    public String getLogRequestName() {
        // Fixed label that identifies this request in logs.
        return "TICKeosStaticManifestRequest";
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public BaseManifest createResponseObject(BaseHttpResponse urlResponse) {
        // Same date pattern as ManifestRequest, so dates from both manifest sources parse alike.
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd");
        return builder.create().fromJson(urlResponse.getBody(), BaseManifest.class);
    }

    @Override
    public ManifestRequest getDynamicRequest() {
        // Returns a fresh ManifestRequest on every call, built on this request's context.
        return new ManifestRequest(getContext());
    }
}
