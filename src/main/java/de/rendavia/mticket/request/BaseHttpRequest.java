package de.rendavia.mticket.request;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.WorkerThread;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.exception.HttpResponseStatusException;
import de.rendavia.mticket.exception.InvalidSignatureException;
import de.rendavia.mticket.network.HttpHeaderList;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.MessageFormatter;

/**
 * Base for a single HTTP call. Subclasses supply the method, authentication, signing, status and
 * signature checks and response parsing, and execute runs all of it on the calling thread.
 */
public abstract class BaseHttpRequest<ResponseObject> {

	protected static final String TAG = "BaseHttpRequest";
	protected String fullTAG = "BaseHttpRequest";

	protected URL mUrl;
	protected HttpURLConnection mConnection;
	protected String mRequestBody;
	private final Context mContext;
	private BaseHttpResponse mHttpResponse;
	private long mStartTimestamp = 0;

	private static final int DEFAULT_CONNECTION_TIMEOUT = 30000; // milliseconds
	private static final int DEFAULT_SOCKET_TIMEOUT = 60000; // milliseconds

	public BaseHttpRequest(Context context, URL url) {

		mContext = context;
		mUrl = url;

		//disable Http keepAlive
		System.setProperty("http.keepAlive", "false");

        try {

            mConnection = (HttpURLConnection) url.openConnection();

            mConnection.setUseCaches(false);
            mConnection.setInstanceFollowRedirects(true); // Default
            mConnection.setDoInput(true); // Default

            mConnection.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT);
            mConnection.setReadTimeout(DEFAULT_SOCKET_TIMEOUT);

            // This abstract method runs inside the constructor, before subclass field
            // initializers, so implementations must not depend on their own instance fields.
            setRequestMethod(mConnection);

            int portNumber = url.getPort();
            if (portNumber == -1) {
                portNumber = url.getDefaultPort();
            }

            mConnection.setRequestProperty("Host", url.getHost() + ":" + portNumber);
            mConnection.setRequestProperty("Accept-Language", getAppLanguage(mContext));
            mConnection.setRequestProperty("Accept-Charset", "utf-8");
            mConnection.setRequestProperty("User-Agent", getUserAgent(getContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	public static String getAppLanguage(final Context context) {
		// Falls back to "en" when no customer language is stored.
		return SharedPrefs.readString(context, MobileShopPrefKey.CUSTOMER_LANGUAGE, "en");
	}

	public static String getUserAgent(Context context) {
		return BackendManager.getActiveBackend().getUserAgent(context);
	}

	public abstract boolean isAuthenticationRequired();

	public abstract void setRequestMethod(HttpURLConnection connection);

	public abstract void addAuthenticationHeader() throws AuthRequiredException;

	public abstract void addRequestSignature();

	public void addBasicAuthenticationHeader(String auth) {
		// NO_WRAP keeps the encoded credentials on one line, since a line break inside a header
		// value would corrupt the request.
		String encoded_auth = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
		mConnection.setRequestProperty("Authorization", "Basic " + encoded_auth);
	}

	public abstract void checkResponseSignature(BaseHttpResponse response) throws InvalidSignatureException;

	public abstract void handleResponseStatus(BaseHttpResponse response) throws HttpResponseStatusException;

	/**
	 * Does nothing when the connection could not be opened in the constructor.
	 */
	public void cancel() {
		if (mConnection != null) {
			mConnection.disconnect();
		}
	}

	@WorkerThread
	public abstract ResponseObject createResponseObject(BaseHttpResponse networkResponse);

	/**
	 * Sends the request on the current thread and waits for the response.
	 *
	 * @return an object containing the response from the server.
	 */
	@WorkerThread
	public ResponseObject execute() {
		// The thread keeps this name after execute returns, and executeWithName must set fullTAG
		// before this point.
		Thread.currentThread().setName(fullTAG);

		try {
			// Headers must be added before getOutputStream or connect, because HttpURLConnection
			// rejects request properties once it is connected.
			if (isAuthenticationRequired()) {
				addAuthenticationHeader();
			}

			addRequestSignature();

			new HttpHeaderList(mConnection.getRequestProperties());

			// A body is written only for POST or PUT with a non-null body. getOutputStream opens
			// the connection itself, so connect is needed only on the other branch.
			if ((mConnection.getRequestMethod().equals("POST") || mConnection.getRequestMethod().equals("PUT")) && mRequestBody != null) {
				// the JDK's connection (this host's) writes a body only when told to
				mConnection.setDoOutput(true);
				try (OutputStreamWriter writer = new OutputStreamWriter(mConnection.getOutputStream(), StandardCharsets.UTF_8)) {
					mStartTimestamp = MainComponentLocator.getMainComponent(mContext).getNetworkTimeUtils().getNetworkTime();
					writer.write(mRequestBody);
				} catch (IOException e) {
					mConnection.disconnect();
					throw e;
				}
			} else {
				mStartTimestamp = MainComponentLocator.getMainComponent(mContext).getNetworkTimeUtils().getNetworkTime();

				mConnection.connect();
			}

			// Status and signature checks throw here, so createResponseObject only sees responses
			// that passed both.
			mHttpResponse = receiveResponse(mConnection);

			return createResponseObject(mHttpResponse);
		} catch (Throwable throwable) {
			// Checked exceptions such as IOException or AuthRequiredException reach the caller as
			// their own type, not wrapped.
			throw sneakyThrow(throwable);
		}
	}

	public ResponseObject executeWithName(String methodname) throws AuthRequiredException {
		// Only takes effect because execute reads fullTAG afterwards.
		fullTAG = MessageFormatter.format(TAG + '-', methodname);
		return execute();
	}

	public Context getContext() {
		return mContext;
	}

	public BaseHttpResponse getResponse() {
		return mHttpResponse;
	}

	/**
	 * Receives the server response from the connection and converts it to an BaseHttpResponse
	 *
	 * @param connection connection to server
	 * @return the server response
	 * @throws InvalidSignatureException   will be thrown if the server signature could not be validated
	 * @throws HttpResponseStatusException is thrown when an unusual http response status has been received
	 * @throws IOException                 will be thrown if anything goes wrong while receiving the server response
	 */
	@WorkerThread
	public BaseHttpResponse receiveResponse(HttpURLConnection connection) throws HttpResponseStatusException,
			InvalidSignatureException, IOException {

		// The body is read completely inside this constructor, so disconnecting right after loses
		// nothing.
		BaseHttpResponse networkResponse = new BaseHttpResponse(connection);
		connection.disconnect();

		// Status is checked before the signature, so an error status throws without a signature
		// check.
		handleResponseStatus(networkResponse);

		checkResponseSignature(networkResponse);

		checkDynamicContentRequired(networkResponse);

		return networkResponse;
	}

	/**
	 * The last request to the server sent a HTTP header containing the dynamic-content flag.
	 * The value "1" means dynamic content has to be updated new.
	 *
	 * @param response
	 */
	private void checkDynamicContentRequired(BaseHttpResponse response) {
		String dynamicContentEnabled = response.getHeaderByName("X-Eos-Dynamic-Content-Required");
		// A missing header leaves the session flag unchanged, and any value other than "1" clears
		// it.
		if (dynamicContentEnabled != null) {
			boolean isDynamicContentRequired = "1".equalsIgnoreCase(dynamicContentEnabled);
			MainComponentLocator.getMainComponent(getContext()).getSession().setIsDynamicContentRequired(isDynamicContentRequired);
		}
	}

	// Rethrows any throwable unchecked, so checked exceptions reach the caller unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
