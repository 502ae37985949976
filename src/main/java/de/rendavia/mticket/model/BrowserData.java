/*
 * Holds the data for a browser step, a type, redirect, done and cancel URLs and two d23 parameter
 * values, and carries it between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order. getPaypalToken reads one entry out
 * of parameters.
 */
package de.rendavia.mticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.common.GsonParcelUtils;
import de.rendavia.mticket.common.GsonUtils;

import app.core.d13;
import app.core.d23;
import app.core.i23;

public class BrowserData implements Parcelable {
	private String type;
	private String redirect_url;
	private String done_url;
	private String cancel_url;
	private d23 redirect_parameters;
	private d23 parameters;

	public BrowserData() {
	}

	public String getCancelUrl() {
		return cancel_url;
	}

	public String getDoneUrl() {
		return done_url;
	}

	public d23 getParameters() {
		return parameters;
	}

	public String getPaypalToken() {
		String paypalToken = null;
		if (parameters == null) {
			return null;
		}

		// The result is null when parameters is null or when the "paypal_token" element is not an
		// i23. Only an i23 element is turned into a string through o().
		final d13 tokenElement = parameters.w("paypal_token");
		if (tokenElement instanceof i23) {
			paypalToken = tokenElement.o();
		}
        return paypalToken;
    }

	public d23 getRedirectParameters() {
		return redirect_parameters;
	}

	public String getRedirectUrl() {
		return redirect_url;
	}

	public String getType() {
		return type;
	}

	public void setCancelUrl(String cancel_url) {
		this.cancel_url = cancel_url;
	}

	public void setDoneUrl(String done_url) {
		this.done_url = done_url;
	}

	public void setParameters(d23 parameters) {
		this.parameters = parameters;
	}

	public void setRedirectUrl(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	/*
	 * Parcelable
	 */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(type);

		out.writeString(redirect_url);
		out.writeString(done_url);
		out.writeString(cancel_url);

		// The two d23 values follow the four strings. The private constructor reads them back in
		// exactly this order, so any reordering here must be mirrored there.
		GsonParcelUtils.writeToParcel(redirect_parameters, out);
		GsonParcelUtils.writeToParcel(parameters, out);
	}

	public static final Creator<BrowserData> CREATOR = new Creator<BrowserData>() {
		@Override
		public BrowserData createFromParcel(Parcel in) {
			return new BrowserData(in);
		}

		@Override
		public BrowserData[] newArray(int size) {
			return new BrowserData[size];
		}
	};

	private BrowserData(Parcel in) {
		type = in.readString();

		redirect_url = in.readString();
		done_url = in.readString();
		cancel_url = in.readString();

		// Each value read back is passed through GsonUtils.asObjectOrNull before it is stored, in
		// the same order it was written.
		redirect_parameters = GsonUtils.asObjectOrNull(GsonParcelUtils.readFromParcel(in));
		parameters = GsonUtils.asObjectOrNull(GsonParcelUtils.readFromParcel(in));
	}
}
