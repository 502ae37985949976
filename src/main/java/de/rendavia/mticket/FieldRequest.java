/*
 * Carries a request for one field as a pair of a FieldIdentifier and an int result code, and can
 * be passed through a Parcel. The Parcel constructor reads the two values in the same order that
 * writeToParcel writes them, identifier first and then code. equals and hashCode compare both
 * values, so two requests with equal identifiers and codes count as the same key.
 */
package de.rendavia.mticket;

import android.os.Parcel;
import android.os.Parcelable;

import de.rendavia.mticket.view.FieldIdentifier;

import java.util.Objects;

public class FieldRequest implements Parcelable {

    private static final String TAG = "FieldRequest";
    private final FieldIdentifier mIdent;
    private final int mCode;

    /**
     * Must read in the same order as writeToParcel, identifier first and then code; swapping the
     * order would pair each value with the wrong field.
     */
    public FieldRequest(Parcel in) {
        mIdent = in.readParcelable(FieldIdentifier.class.getClassLoader());
        mCode = in.readInt();
    }

    public FieldRequest(FieldIdentifier ident, int code) {
        mIdent = ident;
        mCode = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("checkstyle:needbraces")
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null) return false;
        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // FieldRequest, even when both fields match.
        if (getClass() != obj.getClass()) return false;
        FieldRequest other = (FieldRequest) obj;
        if (mCode != other.mCode) return false;
        return Objects.equals(mIdent, (other.mIdent));
    }

    /**
     * Get the requested result code.
     *
     * @return int
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Get the identifier of the field.
     *
     * @return FieldIdentifier
     */
    public FieldIdentifier getIdent() {
        return mIdent;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination with a null identifier counted as 0; for example code
        // 5 with a null identifier gives 31*1+5=36, then 31*36+0=1116.
        final int prime = 31;
        int result = 1;
        result = prime * result + mCode;
        result = prime * result + (mIdent == null ? 0 : mIdent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FieldRequest{ident=" + mIdent + " code=" + mCode + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mIdent, flags);
        dest.writeInt(mCode);
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the reading constructor.
     */
    public static final Parcelable.Creator<FieldRequest> CREATOR = new Parcelable.Creator<FieldRequest>() {
        @Override
        public FieldRequest createFromParcel(final Parcel in) {
            return new FieldRequest(in);
        }

        @Override
        public FieldRequest[] newArray(final int size) {
            return new FieldRequest[size];
        }
    };

}
