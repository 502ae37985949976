/*
 * Carries an error dialog's message and its list of actions across a Parcel. The message is
 * written before the list and read back in the same order.
 */
package de.rendavia.mticket.model.error;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class ErrorDialogInfo implements Parcelable {

    private List<DialogActionInfo> actions;

    private String message;

    @NonNull
    public List<DialogActionInfo> getActions() {
        // Never returns null: an absent list becomes an immutable empty list, so callers can
        // iterate over it but not add to it.
        return (actions == null) ? Collections.emptyList() : actions;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel aDest, final int aFlags) {
        aDest.writeString(message);
        // writeList stores each DialogActionInfo as a Parcelable, and a null list comes back as
        // null from readArrayList.
        aDest.writeList(actions);
    }

    public ErrorDialogInfo(final Parcel aParcel) {
        message = aParcel.readString();
        // The DialogActionInfo class loader lets the Parcel find that type's CREATOR for each
        // element.
        actions = aParcel.readArrayList(DialogActionInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ErrorDialogInfo> CREATOR = new Parcelable.Creator<ErrorDialogInfo>() {
        @Override
        public ErrorDialogInfo createFromParcel(final Parcel aIn) {
            return new ErrorDialogInfo(aIn);
        }

        @Override
        public ErrorDialogInfo[] newArray(final int aSize) {
            return new ErrorDialogInfo[aSize];
        }
    };
}
