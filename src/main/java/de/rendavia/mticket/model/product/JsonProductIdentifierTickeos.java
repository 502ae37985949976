/*
 * Product identifier keyed by an integer id. The non-parcel constructors fix type to TYPE_TICKEOS
 * and service to SERVICE_TICKEOS. Like the external identifier, it can be parceled and renders
 * itself as JSON, which doubles as toString.
 */
package de.rendavia.mticket.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONStringer;

public class JsonProductIdentifierTickeos extends ProductIdentifier {

    public static final String TYPE_TICKEOS = "TICKeos";
    public static final String SERVICE_TICKEOS = "tickeos";

    private static final String TAG = JsonProductIdentifierTickeos.class.getSimpleName();

    /**
     * -1 is the id whenever none is given, as in the no-argument constructor.
     */
    private int id = -1;

    public JsonProductIdentifierTickeos(Parcel in) {
        super(in);
        // Read after the base fields to mirror writeToParcel, and both must keep the same order.
        id = in.readInt();
    }

    public JsonProductIdentifierTickeos(int id) {
        this.id = id;
        setType(TYPE_TICKEOS);
        setService(SERVICE_TICKEOS);
    }

    public JsonProductIdentifierTickeos() {
        this.id = -1;
        setType(TYPE_TICKEOS);
        setService(SERVICE_TICKEOS);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof JsonProductIdentifierTickeos)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        JsonProductIdentifierTickeos that = (JsonProductIdentifierTickeos) o;

        // Ids are compared as primitives, and the rest of the comparison is left to super.equals.
        return this.id == that.id;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a base hash of 1 and id 42, this step gives 31*1+42 = 73. The type hash is then
        // mixed in as 73*31 plus that hash.
        result = 31 * result + getId();
        result = 31 * result + getType().hashCode();
        return result;
    }

    @Override
    public boolean isExternalProduct() {
        return false;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getSerializedJsonString() {
        JSONStringer json = new JSONStringer();
        try {
            json.object();
            json.key("type").value(getType());
            json.key("service").value(getService());
            // The id is written as a JSON number, e.g.
            // {"type":"TICKeos","service":"tickeos","id":42} for new
            // JsonProductIdentifierTickeos(42).
            json.key("id").value(getId());
            json.endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public void setId(int id) {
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
        dest.writeInt(id);
    }

    public static final Parcelable.Creator<JsonProductIdentifierTickeos> CREATOR = new Parcelable.Creator<JsonProductIdentifierTickeos>() {
        @Override
        public JsonProductIdentifierTickeos createFromParcel(Parcel source) {
            return new JsonProductIdentifierTickeos(source);
        }

        @Override
        public JsonProductIdentifierTickeos[] newArray(int size) {
            return new JsonProductIdentifierTickeos[size];
        }
    };
}
