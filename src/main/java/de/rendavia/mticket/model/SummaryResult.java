/*
 * Holds a product summary made of a name and an ordered map from labels to values.
 * fromBaseFavorite parses a favorite's JSON summary with Gson. On a syntax error it retries with
 * the array-of-objects layout in tryParseOldFormat, and either path can return null.
 * getSummaryString joins the name and the entries into one line, and toString lists only the
 * entries. The Parcel constructor rebuilds the map as a LinkedHashMap so the entry order survives.
 */
package de.rendavia.mticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.product.BaseFavorite;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class SummaryResult implements Parcelable {
	private static final String TAG = "SummaryResult";

	private String product_name;
	private final Map<String, String> product_values;

	/**
	 * The map reference is stored as given, so changes the caller makes later show up in
	 * getValues().
	 */
	public SummaryResult(String productName, Map<String, String> values) {
		this.product_name = productName;
		this.product_values = values;
	}

	/**
	 * When the parser throws a JsonSyntaxException, the summary is retried in the old format. Any other exception is
	 * logged and null is returned, so callers must handle null.
	 */
	public static SummaryResult fromBaseFavorite(BaseFavorite baseFavorite) {
		try {
			// A null summary string makes Gson return null without logging. A null baseFavorite is
			// caught by the generic catch below and also yields null.
			return GsonUtils.getGson().fromJson(baseFavorite.getFavoriteJsonFieldSummary(), SummaryResult.class);
		} catch (JsonSyntaxException e) {
			// fall back to the older summary format
			return tryParseOldFormat(baseFavorite.getFavoriteJsonFieldSummary());
		} catch (Exception e) {
			LogCat.stackTrace(TAG, e);
			return null;
		}
	}

	private static SummaryResult tryParseOldFormat(String jsonFieldSummary) {
		// In the old format product_values is an array of single-entry objects, like:
		// {"product_values":[{"Preisgruppe":"Erwachsene"},{"Preis":"18.71"}],"product_name":"..."}
		// instead of a regular map like: {"Preisgruppe":"Erwachsene","Preis":"18.71"}

		try {
			final JsonObject root = JsonParser.parseString(jsonFieldSummary).getAsJsonObject();
			// A LinkedHashMap keeps the array order. A repeated key keeps its first position but
			// takes the later value, so [{"A":"1"},{"A":"2"}] gives A=2.
			final Map<String, String> values = new LinkedHashMap<String, String>();
			// A missing product_values leads to NullPointerException, and a non-array leads to
			// IllegalStateException. Both are caught below and give null.
			final JsonArray productValuesArray = root.get("product_values").getAsJsonArray();
			for (int i = 0; i < productValuesArray.size(); i++) {
				final JsonElement entryElement = productValuesArray.get(i);
				final JsonObject entryObject = entryElement.getAsJsonObject();
				for (Map.Entry<String, JsonElement> entry : entryObject.entrySet()) {
					// A value that is not a plain string or number, such as a nested object or
					// JSON null, makes getAsString throw. That aborts the whole parse and returns
					// null.
					final String value = entry.getValue().getAsString();
					values.put(entry.getKey(), value);
				}
			}
			final JsonElement productNameElement = root.get("product_name");
			// A missing or JSON-null product_name leaves the name null instead of calling getAsString() on
			// it.
			final String productName = GsonUtils.isNull(productNameElement) ? null : productNameElement.getAsString();
			return new SummaryResult(productName, values);
		} catch (UnsupportedOperationException e) {
			LogCat.stackTrace(TAG, e);
		} catch (IllegalStateException e) {
			LogCat.stackTrace(TAG, e);
		} catch (JsonSyntaxException e) {
			LogCat.stackTrace(TAG, e);
		} catch (NullPointerException e) {
			LogCat.stackTrace(TAG, e);
		}
		return null;
	}

	public String getProductName() {
		return product_name;
	}

	public String getSummaryString() {
		final StringBuilder summary = new StringBuilder();

		// A null name is appended as "null". For example, name "Ticket" with
		// {Preisgruppe=Erwachsene, Preis=18.71} gives "Ticket, Preisgruppe: Erwachsene, Preis:
		// 18.71". The map must not be null.
		summary.append(getProductName());

		final Map<String, String> values = getValues();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			summary.append(", ");
			summary.append(entry.getKey());
			summary.append(": ");
			summary.append(entry.getValue());
		}
		return summary.toString();
	}

	public Map<String, String> getValues() {
		return product_values;
	}

	public void setProductName(String productName) {
		this.product_name = productName;
	}

	@Override
	@NonNull
	public String toString() {
		// Leaves out the product name. Every entry, including the last, ends with a newline, and
		// an empty map gives "".
		final StringBuilder stringBuilder = new StringBuilder();
		final Map<String, String> values = getValues();
		for (Map.Entry<String, String> value : values.entrySet()) {
			stringBuilder.append(value.getKey()).append(": ").append(value.getValue()).append("\n");
		}
		return stringBuilder.toString();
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
    	out.writeString(product_name);
    	// The name is written before the map, and the Parcel constructor reads them back in the
    	// same order.
    	out.writeMap(product_values);
    }

    public static final Creator<SummaryResult> CREATOR = new Creator<SummaryResult>() {
        @Override
        public SummaryResult createFromParcel(Parcel in) {
        	return new SummaryResult(in);
        }

        @Override
        public SummaryResult[] newArray(int size) {
        	return new SummaryResult[size];
        }
    };

    @SuppressWarnings({ "unchecked" })
	public SummaryResult(Parcel in) {
    	product_name = in.readString();

    	product_values = new LinkedHashMap<>();
    	// readMap fills the fresh LinkedHashMap in the order the entries were written.
    	in.readMap(product_values, getClass().getClassLoader());
    }
}
