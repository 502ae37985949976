package de.talnolor.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

/** Recreates the ticket shop's drawer provider from a parcel; the provider writes no state. */
public final class TalnolorDrawerProviderTickeos$ParcelCreator implements Parcelable.Creator<TalnolorDrawerProvider> {
    @Override
    public TalnolorDrawerProvider createFromParcel(Parcel source) {
        return new TalnolorDrawerProviderTickeos();
    }

    @Override
    public TalnolorDrawerProvider[] newArray(int size) {
        return new TalnolorDrawerProvider[size];
    }
}
