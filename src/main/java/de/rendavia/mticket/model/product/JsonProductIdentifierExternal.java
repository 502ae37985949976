/*
 * Product identifier for an external product, keyed by a string id on top of the type and service
 * kept by ProductIdentifier. It can travel through a Parcel and renders itself as a small JSON
 * object, which also serves as its toString.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONStringer;

public class JsonProductIdentifierExternal extends ProductIdentifier {

    public static final String TYPE_EXTERNAL = "external";

    private static final String TAG = JsonProductIdentifierExternal.class.getSimpleName();

    /**
     * Defaults to the string "-1" until setId or the Parcel constructor replaces it.
     */
    private String id = "-1";

    public JsonProductIdentifierExternal(Parcel in) {
        super(in);
        // The id is read after the base fields, mirroring writeToParcel, which writes it after
        // super's fields. Changing either order makes the read return wrong values.
        id = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof JsonProductIdentifierExternal)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        JsonProductIdentifierExternal that = (JsonProductIdentifierExternal) o;

        // The id must be non-null here and in hashCode, since both call methods on it.
        return getId().equals(that.getId());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + getId().hashCode();
        result = 31 * result + getType().hashCode();
        return result;
    }

    @Override
    public boolean isExternalProduct() {
        return true;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getSerializedJsonString() {
        JSONStringer json = new JSONStringer();
        try {
            // Produces an object of the form {"type":…,"service":…,"id":"…"}, with id written as a
            // JSON string.
            json.object();
            json.key("type").value(getType());
            json.key("service").value(getService());
            json.key("id").value(getId());
            json.endObject();
        } catch (JSONException e) {
            // A JSON error is only printed, and the method still returns what the stringer holds.
            e.printStackTrace();
        }
        return json.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return getSerializedJsonString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
    }

    public static final Parcelable.Creator<JsonProductIdentifierExternal> CREATOR = new Parcelable.Creator<JsonProductIdentifierExternal>() {
        @Override
        public JsonProductIdentifierExternal createFromParcel(Parcel source) {
            return new JsonProductIdentifierExternal(source);
        }

        @Override
        public JsonProductIdentifierExternal[] newArray(int size) {
            return new JsonProductIdentifierExternal[size];
        }
    };
}
