/*
 * Logs an invocation that concerns a product. Each event is stamped with the current time, parcels
 * exactly like InvocationEvent and reports TYPE_PRODUCT. In highlighted output it shows just the
 * product identifier instead of the full argument JSON, and its CREATOR rebuilds such events from
 * a Parcel.
 */
package de.rendavia.mticket.peer.invocation;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class ProductInvocationEvent extends InvocationEvent {
    public static final Creator<ProductInvocationEvent> CREATOR = new Creator<ProductInvocationEvent>() {
        @Override
        public ProductInvocationEvent createFromParcel(Parcel in) {
            return new ProductInvocationEvent(in);
        }

        @Override
        public ProductInvocationEvent[] newArray(int size) {
            return new ProductInvocationEvent[size];
        }
    };

    public ProductInvocationEvent(Kind kind, String method, JsonElement args, Result result, Throwable e) {
        super(System.currentTimeMillis(), kind, method, args, result, e);
    }

    public ProductInvocationEvent(Parcel in) {
        super(in);
    }

    @Override
    public Type getType() {
        return Type.TYPE_PRODUCT;
    }

    /**
     * The short form is used only when highlighting and args has the shape
     * {"productData":{"productIdentifier":<primitive>}}, for example identifier 42 yields
     * "Product: 42". Any other shape falls back to the base JSON output.
     */
    @Override
    public CharSequence formatArgs(boolean highlight) {
        if (highlight) {
            JsonElement args = getArgs();
            if (args != null && args instanceof JsonObject) {
                JsonObject obj = args.getAsJsonObject();
                JsonElement productData = obj.get("productData");
                if (productData != null && productData instanceof JsonObject) {
                    JsonElement productIdentifier = productData.getAsJsonObject().get("productIdentifier");
                    if (productIdentifier != null && productIdentifier instanceof JsonPrimitive) {
                        return "Product: " + productIdentifier.getAsString();
                    }
                }
            }
        }
        return super.formatArgs(highlight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No fields are added, so the parcel layout is the base one and the inherited Parcel
     * constructor reads it back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
