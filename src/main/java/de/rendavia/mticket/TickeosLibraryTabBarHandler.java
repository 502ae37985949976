package de.rendavia.mticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The host app's tab bar inside the shop's screens (TickeosLibrary.setTabBarHandler).
 */
public interface TickeosLibraryTabBarHandler {
    View getTabBarLayout(Context context, ViewGroup container);
}
