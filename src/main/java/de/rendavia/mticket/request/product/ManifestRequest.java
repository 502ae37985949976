/*
 * Fetches the dynamic manifest from the active backend by POST and parses it with a Gson instance
 * that reads dates in year-month-day form. Whether the call needs authentication depends on the
 * backend's feature flag and the current session state, read each time isAuthenticationRequired
 * runs. StaticManifestRequest hands out an instance of this class as its dynamic counterpart.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.manifest.BaseManifest;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopSession;

import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class ManifestRequest extends TickeosRequest<BaseManifest> {

    private static final String TAG = "ManifestRequest";

    public ManifestRequest(Context context) {
        super(context, BackendManager.getActiveBackend().getManifestUrl());
    }

    @Override
    public boolean isAuthenticationRequired() {
        MobileShopSession session = MainComponentLocator.getMainComponent(getContext()).getSession();

        // All four checks must hold, and they are evaluated left to right with short-circuiting.
        // For example, a registered, authenticated session that does not need dynamic content
        // still yields false.
        return BackendManager.getActiveBackend().hasFeatureMajorCustomer()
                && session.isCurrentAuthTypeRegistered()
                && session.isAuthenticated()
                && session.isDynamicContentRequired();
    }

    @Override
    public void setRequestMethod(HttpURLConnection con) {
        try {
            con.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            // Only logged, so the connection stays on its earlier method if POST is rejected.
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public BaseManifest createResponseObject(BaseHttpResponse urlResponse) {
        // A separate builder is used so the "yyyy-MM-dd" pattern applies to Date fields in this
        // manifest only. A value with a four-digit year, two-digit month and two-digit day parses
        // to midnight of that day.
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd");
        return builder.create().fromJson(urlResponse.getBody(), BaseManifest.class);
    }
}
