package de.rendavia.mticket;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The host app's navigation drawer inside the shop's screens (TickeosLibrary.setNavigationDrawerHandler).
 */
public interface TickeosLibraryNavigationDrawerHandler {
    /** The drawer's content for the shop's drawer container; the last argument is the TickeosLibraryDomain ordinal. */
    View getNavigationDrawerLayout(Context context, ViewGroup container, DrawerLayout drawerLayout, int domain);

    ActionBarDrawerToggle getActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout);
}
