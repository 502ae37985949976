/*
 * Holds one dialog action, made of a label, a type string and a content map, and carries it across
 * a Parcel. writeToParcel and the Parcel constructor must use the same field order, with a size
 * marker that lets null content survive the trip.
 */
package de.rendavia.mticket.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.model.JsonValueMap;

import java.util.HashMap;

public class DialogActionInfo implements Parcelable {

    public static final String TYPE_ACTION = "action";

    public static final String TYPE_CANCEL = "cancel";

    public static final String ID_RESUBMIT_REG_MAIL = "resubmit-registration-mail";

    private String label;

    private String type;

    private JsonValueMap content;

    public DialogActionInfo() {
    }

    /**
     * Returns the field's own map, typed as HashMap, so changes made by callers reach this object;
     * it is null when no content was set or parcelled.
     */
    public HashMap<String, Object> getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel aDest, final int aFlags) {
        aDest.writeString(label);
        aDest.writeString(type);
        // A marker of -1 records absent content, so the reader restores null instead of an empty
        // map.
        if (content == null) {
            aDest.writeInt(-1);
        } else {
            // The size serves only as a presence marker, because writeMap stores its own entry
            // count.
            aDest.writeInt(content.size());
            aDest.writeMap(content);
        }
    }

    public DialogActionInfo(final Parcel aParcel) {
        // Reads must follow the order of writeToParcel exactly: label, type, marker, then map.
        label = aParcel.readString();
        type = aParcel.readString();
        int size = aParcel.readInt();
        if (size < 0) {
            content = null;
        } else {
            content = new JsonValueMap();
            // Entries go into a fresh JsonValueMap so the field keeps that type, and this class's
            // loader resolves the stored values.
            aParcel.readMap(content, DialogActionInfo.class.getClassLoader());
        }
    }

    public static final Parcelable.Creator<DialogActionInfo> CREATOR = new Parcelable.Creator<DialogActionInfo>() {
        @Override
        public DialogActionInfo createFromParcel(final Parcel aIn) {
            return new DialogActionInfo(aIn);
        }

        @Override
        public DialogActionInfo[] newArray(final int aSize) {
            return new DialogActionInfo[aSize];
        }
    };
}
