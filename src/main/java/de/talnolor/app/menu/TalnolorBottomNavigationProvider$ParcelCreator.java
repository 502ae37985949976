package de.talnolor.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

/** Recreates a bottom navigation provider from a parcel; the provider writes no state. */
public final class TalnolorBottomNavigationProvider$ParcelCreator implements Parcelable.Creator<TalnolorBottomNavigationProvider> {
    @Override
    public TalnolorBottomNavigationProvider createFromParcel(Parcel source) {
        return new TalnolorBottomNavigationProvider();
    }

    @Override
    public TalnolorBottomNavigationProvider[] newArray(int size) {
        return new TalnolorBottomNavigationProvider[size];
    }
}
